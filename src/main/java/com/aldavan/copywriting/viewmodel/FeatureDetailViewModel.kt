/*
 * Drives a feature's detail page and its streamed AI chat. setFeature must be called first;
 * getFeatureDetail then loads the detail into detailLiveData, and ask starts a request only once
 * both values are present. ask builds a paired ask/reply ChatItem and hands them to startAsk,
 * which posts the stored context strings as a form to the streaming endpoint over server-sent
 * events. Each event mutates the same reply item and reposts it through chatItemLiveData, sends
 * error codes to errorCode, and lowers the locally stored trial count for non-VIP users when a
 * reply completes.
 */
package com.aldavan.copywriting.viewmodel

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import unnamed.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.drake.statelayout.Status
import com.aldavan.copywriting.R
import com.aldavan.copywriting.app.App
import com.aldavan.copywriting.network.ApiConfig
import com.aldavan.copywriting.network.RequestExceptionHandlerImpl
import com.aldavan.copywriting.network.request.FeatureDetailReq
import com.aldavan.copywriting.network.request.FeatureFavoriteReq
import com.aldavan.copywriting.network.response.BaseResponse
import com.aldavan.copywriting.network.response.ChatItem
import com.aldavan.copywriting.network.response.Feature
import com.aldavan.copywriting.network.response.FeatureDetailResp
import com.aldavan.copywriting.network.response.LoginInfo
import com.aldavan.copywriting.network.response.PartOfReplyResp
import com.aldavan.copywriting.repository.ICoreRepository
import com.aldavan.copywriting.repository.impl.CoreRepositoryImpl
import unnamed.DeviceInfo
import com.aldavan.copywriting.utils.ReplyStatusSyncUtil
import unnamed.UserStorage
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import org.json.JSONObject
import java.io.IOException

class FeatureDetailViewModel : StreamingChatViewModel() {

    /**
     * Holds the stream most recently opened by startAsk so cancelAsk can stop it; each new request
     * overwrites it, so only the latest stream can be cancelled here.
     */
    private var currentEventSource: EventSource? = null

    /**
     * Set once per ask and used as the timestamp of both the ask and the reply item, pairing them.
     */
    private var lastAskTime: Long = 0

    /**
     * Sent on every request as indexed form fields; updateContext replaces the whole list rather
     * than appending to it.
     */
    private var contextContents: List<String> = mutableListOf()

    private val _detailLiveData = MutableLiveData<FeatureDetailResp?>()
    val detailLiveData: LiveData<FeatureDetailResp?>
        get() = _detailLiveData

    private val _featureLiveData = MutableLiveData<Feature>()
    val featureLiveData: LiveData<Feature>
        get() = _featureLiveData

    private val _favoriteLiveData = MutableLiveData<Boolean?>()
    val favoriteLiveData: LiveData<Boolean?>
        get() = _favoriteLiveData

    private val _chatItemLiveData = MutableLiveData<ChatItem?>()
    val chatItemLiveData: LiveData<ChatItem?>
        get() = _chatItemLiveData

    private val coreRepository: ICoreRepository by lazy { CoreRepositoryImpl() }

    fun setFeature(feature: Feature) {
        _featureLiveData.value = feature
    }

    /**
     * An empty list is ignored, so the previous context stays and no request starts; otherwise the
     * new context is sent at once through ask with empty text.
     */
    fun updateContext(userInputContent: List<String>) {
        if (userInputContent.isEmpty()) {
            return
        }
        contextContents = userInputContent
        // The text can be empty because startAsk builds the form from contextContents, not from
        // the ask item's content.
        ask("")
    }

    /**
     * 获取功能详情
     */
    fun getFeatureDetail() = viewModelScope.launch {
        // Without a prior setFeature this returns silently, and the page status and loading flag
        // are left untouched.
        _featureLiveData.value ?: return@launch
        val req = FeatureDetailReq(_featureLiveData.value!!.id)
        val resp = coreRepository.featureDetail(req, object : RequestExceptionHandlerImpl() {
            override fun handleIoException(e: IOException) {
                pageStatus.postValue(Status.ERROR)
            }
        })
        // Loading is cleared whether or not the call succeeded; a null response leaves the status
        // as set by the handler, which only marks ERROR for IOException.
        pageLoading.postValue(false)
        resp ?: return@launch
        pageStatus.postValue(Status.CONTENT)
        _detailLiveData.postValue(resp)
    }

    override fun cancelAsk() {
        currentEventSource?.cancel()
    }

    override fun ask(content: String) = viewModelScope.launch {
        if (!NetworkUtils.isConnected()) {
            handleNoNetwork()
            return@launch
        }
        // Both checks return silently, so ask does nothing until setFeature and a successful
        // getFeatureDetail have run.
        _featureLiveData.value ?: return@launch
        _detailLiveData.value ?: return@launch

        lastAskTime = System.currentTimeMillis()
        val sendItem = ChatItem(ChatItem.TYPE_ASK, lastAskTime, content)
        val receiveItem = ChatItem(ChatItem.TYPE_REPLY, lastAskTime, "")

        startAsk(sendItem, receiveItem)
    }

    fun favoriteFeature() = viewModelScope.launch {
        // Works on the cached detail, so nothing happens before getFeatureDetail has posted one.
        val detail = _detailLiveData.value ?: return@launch
        val req = FeatureFavoriteReq(detail.feature.id)
        val resp = coreRepository.favoriteFeature(req) ?: return@launch
        // Updates the cached feature in place, as 1 or 0, so later reads of detailLiveData see the
        // new favorite state without a reload.
        detail.feature.isFavorite = if (resp.isFavorite()) 1 else 0
        _favoriteLiveData.postValue(resp.isFavorite())
    }


    /**
     * Refreshes the stored user detail (trial count, VIP) from the server, e.g. after a login.
     */
    fun loadUserInfo() = viewModelScope.launch {
        coreRepository.userInfo()
    }

    @SuppressLint("SuspiciousIndentation")
    override fun startAsk(sendItem: ChatItem, receiveItem: ChatItem) =
        viewModelScope.launch(Dispatchers.IO) {
            val formBuilder = FormBody.Builder()
            // Each string becomes a numbered field, e.g. ["a", "b"] gives content[0]=a and
            // content[1]=b; an empty list adds no content fields.
            contextContents.forEachIndexed { index, s ->
                formBuilder.add("content[${index}]", s)
            }
            formBuilder.add("tag_id", sendItem.tag.toString())
            // Relies on the feature checked in ask; the non-null assertion throws if it has been
            // cleared since.
            formBuilder.add("ability_id", _featureLiveData.value!!.id.toString())
            val body = formBuilder.build()

            // 创建请求
            val request = Request.Builder()
                .url("${ApiConfig.baseUrl}/ability/streamChat")
                .header("Content-Type", "application/json")
                .header("Platform", "android")
                .header("Version", AppUtils.getAppVersionName())
                .header("Channel", DeviceInfo.getChannel())
                .header(
                    "Access-Token",
                    MMKV.defaultMMKV().decodeParcelable(
                        "LOGIN_INFO",
                        LoginInfo::class.java,
                        null
                    )?.token ?: ""
                )
                .header("Package", AppUtils.getAppPackageName())
                .header("Accept", "text/event-stream")
                .post(body)
                .build()

            // Both items are marked receiving before the stream opens; the listener later moves
            // the reply item to success or failure.
            sendItem.status = ChatItem.STATUS_RECEIVING
            receiveItem.status = ChatItem.STATUS_RECEIVING

            val eventSourceFactory = EventSources.createFactory(sseClient)
            // This runs before the stream opens, so onClosed and onFailure, which set both values
            // back, always come after it.
            loadingFlag.postValue(false)
            ReplyStatusSyncUtil.instance.isSynced = true
            // The listener callbacks all mutate the same receiveItem, so observers always receive
            // one object whose content and status change over time.
            currentEventSource = eventSourceFactory.newEventSource(request, object : EventSourceListener() {
                override fun onOpen(eventSource: EventSource, response: Response) {
                }

                override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                    // Empty data events carry nothing to parse and are skipped, so they do not
                    // trigger a repost.
                    if (TextUtils.isEmpty(data)) {
                        return
                    }
                    val baseResponse = GsonUtils.fromJson<Any?>(data, replyType) as BaseResponse<*>
                    val partOfReplyResp = baseResponse.data as PartOfReplyResp?
                    when (baseResponse.code) {
                        0 -> {
                            // A value of 2 marks the final chunk. A non-empty replaceReply then
                            // replaces everything accumulated, otherwise the concatenated chunks
                            // stay: chunks "Hel" and "lo" followed by a final chunk with empty
                            // replaceReply leave "Hello".
                            if (partOfReplyResp!!.isDone == 2) {
                                receiveItem.status = ChatItem.STATUS_SUCCESS
                                if (!TextUtils.isEmpty(partOfReplyResp.replaceReply)) {
                                    receiveItem.content = partOfReplyResp.replaceReply!!
                                }
                            } else {
                                receiveItem.content += partOfReplyResp.reply
                            }
                        }
                        // These codes end the reply immediately with the server's replacement text
                        // or the fixed fallback, and forward the code to errorCode.
                        201,202, 400 -> {
                            // 通用错误，直接显示结果
                            receiveItem.content = partOfReplyResp?.replaceReply
                                ?: "AI 有点累，请稍后再试！\uD83D\uDE25"
                            receiveItem.status = ChatItem.STATUS_SUCCESS
                            errorCode.postValue(baseResponse.code)
                        }
                        // The message is shown both as a separate chat message through addMessage
                        // and as the reply content.
                        2001 -> {
                            // 显示开通会员的提示
                            val message = baseResponse.msg ?: "试用已结束，开通会员后继续畅想吧 \uD83E\uDD70"
                            addMessage(
                                message,
                                true,
                                true
                            )
                            receiveItem.content = message
                            receiveItem.status = ChatItem.STATUS_SUCCESS
                            errorCode.postValue(baseResponse.code)

                        }
                        else -> {
                            // Unknown codes end the reply with the replacement text, or an empty
                            // string if none is given.
                            receiveItem.content =
                                partOfReplyResp?.replaceReply ?: ""
                            receiveItem.status = ChatItem.STATUS_SUCCESS

                            errorCode.postValue(baseResponse.code)
                        }
                    }

                    // Posted after every non-empty event, including each partial chunk, so the
                    // reply grows on screen as chunks arrive.
                    _chatItemLiveData.postValue(receiveItem)
                    // Counts one use either when a code-0 reply reaches its final chunk or on any
                    // 202 event; VIP users and a missing stored user are left unchanged.
                    if (partOfReplyResp?.isDone == 2 && baseResponse.code == 0 || baseResponse.code == 202) {
                        // 处理试用次数
                        val kv = MMKV.defaultMMKV()
                        val userInfo = UserStorage.getUserDetail(kv)
                        if (userInfo != null && !userInfo.isVip()) {
                            userInfo.trial--
                            userInfo.saveToMMKV()
                        }
                    }
                }

                override fun onClosed(eventSource: EventSource) {
                    loadingFlag.postValue(true)
                    ReplyStatusSyncUtil.instance.isSynced = false
                }

                override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                    // An error body in the same "data: " event format is parsed for its code and
                    // message; a body without that prefix, or one that fails to parse, leaves the
                    // reply content as it was.
                    response?.body?.string()?.let {  error ->
                        if (error.startsWith("data: ")) {
                            try {
                                // 如果字符串以"data: "开头，删除前6个字符
                                val dataString = error.substring(6)
                                val jsonObject = JSONObject(dataString)
                                val code = jsonObject.getInt("code")
                                val message = jsonObject.getString("msg")
                                receiveItem.content = message
                                addMessage(
                                    message,
                                    true,
                                    true
                                )
                                errorCode.postValue(code)
                            } catch (e: Exception) {
                            }
                        }
                    }
                    // Resets the loading and sync flags as onClosed does, then marks the reply
                    // failed and posts it.
                    loadingFlag.postValue(true)
                    ReplyStatusSyncUtil.instance.isSynced = false
                    receiveItem.status = ChatItem.STATUS_FAILED
                    _chatItemLiveData.postValue(receiveItem)
                    // For IOException the status is set back to success when the socket was
                    // closed, which this code treats as a stopped reply. In every IOException case
                    // the content, including any server message parsed above, is overwritten with
                    // the cached intercept text or the default reply-error string, and the item is
                    // posted again.
                    if (t is IOException) {
                        if("Socket closed" == t.message) {
                           //这种情况下是中止回复
                           receiveItem.status = ChatItem.STATUS_SUCCESS
                        }

                        // 使用缓存的拦截内容，默认为回复出错提示
                        val interceptContent: String = MMKV.defaultMMKV().decodeString(
                            "INTERCEPT_CONTENT",
                            App.appContext().getString(R.string.toast_replay_error)
                        )!!
                        receiveItem.content = interceptContent
                        _chatItemLiveData.postValue(receiveItem)

                    }
                }
            })
        }
}
