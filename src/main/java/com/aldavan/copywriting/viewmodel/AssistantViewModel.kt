/*
 * Drives a streaming chat with the selected assistant role. A sticky event bus message sets the
 * role and adds its tips card. ask builds a question and a reply item for that role, and startAsk
 * posts them to the role stream endpoint over server-sent events. Each event does one of three
 * things: it appends a chunk to the reply, finishes the reply and stores the exchange, or swaps in
 * an error text. Every change is published through the inherited LiveData fields, with the shared
 * messages list as the source of each snapshot.
 */
package com.aldavan.copywriting.viewmodel

import unnamed.ConversationRepository
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.aldavan.copywriting.R
import com.aldavan.copywriting.app.App
import com.aldavan.copywriting.network.response.BaseResponse
import com.aldavan.copywriting.network.response.ChatItem
import com.aldavan.copywriting.network.response.LoginInfo
import com.aldavan.copywriting.network.response.PartOfReplyResp
import com.aldavan.copywriting.network.response.RoleResp
import com.aldavan.copywriting.repository.ICoreRepository
import com.aldavan.copywriting.repository.impl.CoreRepositoryImpl
import com.aldavan.copywriting.utils.ReplyStatusSyncUtil
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.EventBusManager
import org.greenrobot.eventbus.Subscribe
import unnamed.AppUtils
import unnamed.DeviceInfo
import unnamed.UserStorage
import unnamed.ChatSettings
import com.blankj.utilcode.util.GsonUtils
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import java.io.IOException
import java.util.ArrayList
import org.json.JSONObject

class AssistantViewModel : StreamingChatViewModel() {

    // region 属性定义

    // 懒加载创建Repository实例
    private val mCoreRepository: ICoreRepository by lazy { CoreRepositoryImpl() }

    // 当前选中角色
    var currentRole: RoleResp.Role? = null
        /**
         * Only onAssistantUsed writes it, so ask, startAsk and clearChatForRole all act on the
         * role from the last role event.
         */
        private set

    // SSE事件源
    private var eventSource: EventSource? = null

    // endregion

    init {
        // Registering here delivers an already posted sticky role at once, so currentRole can be
        // set before any ask; onCleared undoes this.
        EventBusManager.getInstance().register(this)
    }

    /**
     * 通过粘性消息更新当前选中的角色
     */
    @Subscribe(sticky = true)
    fun onAssistantUsed(role: RoleResp.Role) {

        this.currentRole = role

        val currentTime = System.currentTimeMillis()

        // An empty tip is replaced on the role object itself, so replies that ask later builds
        // from this role carry the default text too.
        if (role.tip.isNullOrEmpty()) {
            role.tip = App.instance.getString(R.string.key_default_tips)
        }

        val assistantTipsItem = ChatItem(
            type = ChatItem.TYPE_REPLY,
            tag = currentTime,
            content = role.tip!!,
            status = ChatItem.STATUS_SUCCESS,
            role.id,
            false
        )

        // Keeps a second copy out when a matching tips item is already listed; what counts as
        // matching depends on ChatItem's equality.
        if (!messages.contains(assistantTipsItem)) {
            messages.add(assistantTipsItem)
        }

        // These fields are set after the add, and they still reach the listed item because the
        // list holds this same object.
        assistantTipsItem.assistantAvatar = role.icon
        assistantTipsItem.isTips = true
        assistantTipsItem.assistantId = role.id
        assistantTipsItem.assistantName = role.title
        assistantTipsItem.assistantTips = role.tip.orEmpty()
        role.tipsExampleList?.let {
            assistantTipsItem.tipsExample.clear()
            assistantTipsItem.tipsExample.addAll(it)
        }

        // A fresh copy is published, so observers get a new list instance rather than the mutable
        // one this class keeps changing.
        messagesData.value = ArrayList(messages)
    }

    override fun startAsk(sendItem: ChatItem, receiveItem: ChatItem): Job {

        // 在主线程调用
        return viewModelScope.launch(Dispatchers.Main) {
            // 从网络获取数据
            // 默认是普通角色
            var type = "role"
            // Roles with type 2 are sent as custom_role; any other value, or no role, stays role.
            if (currentRole?.type == 2) {
                type = "custom_role"
            }
            val formBody = FormBody.Builder()
                .add("content", sendItem.content)
                .add("role_id", "${sendItem.assistantId}")
                .add("tag_id", "${sendItem.tag}")
                .add("type", type)
                .build()
            val request = Request.Builder()
                .url("${ChatSettings.host}/role/streamChat")
                .addHeader("Content-Type", "application/json")
                .addHeader("Platform", "android")
                .addHeader("Version", AppUtils.getAppVersionName())
                .addHeader("Channel", DeviceInfo.channel)
                .addHeader(
                    "Access-Token",
                    MMKV.defaultMMKV().decodeParcelable(
                        "LOGIN_INFO",
                        LoginInfo::class.java,
                        null
                    )?.token
                        ?: ""
                )
                .addHeader("Package", AppUtils.getAppPackageName())
                .addHeader("Accept", "text/event-stream")
                .post(formBody)
                .build()

            // Both items are shown as receiving and added only if absent, so items that are
            // already listed are not duplicated.
            sendItem.status = ChatItem.STATUS_RECEIVING
            receiveItem.status = ChatItem.STATUS_RECEIVING
            if (!messages.contains(sendItem))
                messages.add(sendItem)
            if (!messages.contains(receiveItem))
                messages.add(receiveItem)
            messagesData.value = ArrayList(messages)

            // Captured once; every later refresh of the reply row during this stream uses this
            // index.
            val position = messages.indexOf(receiveItem)

            sendItemData.postValue(sendItem)
            sendItemData.postValue(receiveItem)
            // Set before the stream opens, marking the request as running until onClosed or
            // onFailure resets it.
            loadingState.value = false
            // Stays true while the stream runs; onClosed and onFailure set it back to false.
            ReplyStatusSyncUtil.instance.isSynced = true
            eventSource = EventSources.createFactory(sseClient).newEventSource(request, object : EventSourceListener() {

                override fun onOpen(eventSource: EventSource, response: Response) {
                    // The question counts as delivered once the connection opens; the reply stays
                    // receiving until an event or a failure settles it.
                    sendItem.status = ChatItem.STATUS_SUCCESS
                }

                override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                    // Empty payloads carry nothing to parse and are skipped.
                    if (data.isEmpty()) {
                        return
                    }
                    val replyResp: BaseResponse<PartOfReplyResp> = GsonUtils.fromJson(data, replyType)
                    val reply = replyResp.data
                    // Any non-zero code ends the reply as a success that shows an error text,
                    // instead of marking it failed.
                    if (replyResp.code != 0) { // 出现异常
                        receiveItem.status = ChatItem.STATUS_SUCCESS
                        errorCode.postValue(replyResp.code)
                        // The server's replacement for codes without a text of their own below.
                        receiveItem.content = replyResp.data?.replaceReply.orEmpty()
                        when (replyResp.code) {
                            // For these codes the order is: replaceReply when data came and it is
                            // non-empty; msg when no data came; otherwise the fixed fallback text.
                            201, 202, 400, 404 -> {
                                receiveItem.content = if (reply != null) {
                                    if (reply.replaceReply.isNullOrEmpty().not())
                                        reply.replaceReply ?: ""
                                    else "AI 有点累，请稍后再试！\uD83D\uDE25"
                                } else {
                                    if (replyResp.msg.isNullOrEmpty())
                                        "AI 有点累，请稍后再试！\uD83D\uDE25"
                                    else replyResp.msg!!
                                }
                            }
                            2001 -> {
                                val trialEndTips = "试用已结束，欢迎开通会员后再来尝试～"
                                // With a server msg, that msg becomes the reply and the fixed
                                // trial text is also passed to messagesUpdate; without one, only
                                // the fixed text is shown.
                                receiveItem.content = if (replyResp.msg.isNullOrEmpty()) trialEndTips else {
                                    messagesUpdate(trialEndTips, true, true)
                                    replyResp.msg!!
                                }
                            }
                        }
                        sendItemData.postValue(receiveItem)
                    } else {
                        // isDone 2 marks the final event; with code 0 the data is dereferenced
                        // without a null check.
                        if (reply!!.isDone == 2) {
                            receiveItem.status = ChatItem.STATUS_SUCCESS
                            // A non-empty replaceReply overwrites the streamed text; otherwise the
                            // accumulated chunks stay.
                            if (!TextUtils.isEmpty(reply.replaceReply)) {
                                receiveItem.content = reply.replaceReply!!
                            }
                            // The finished exchange is stored with the assistant details that ask
                            // copied from the role onto the reply item.
                            ConversationRepository().insertRecord(sendItem.content, receiveItem.content, System.currentTimeMillis(), receiveItem.assistantId, receiveItem.assistantAvatar, receiveItem.assistantName, receiveItem.assistantTips)
                            sendItemData.postValue(receiveItem)
                        } else {
                            // Chunks are appended in arrival order, so events carrying "He", "ll"
                            // and "o" build "Hello".
                            receiveItem.content = receiveItem.content + reply.reply
                        }
                    }
                    changedPositionData.postValue(position)
                    // Reads as (finished and code 0) or code 202, so a trial is used per completed
                    // reply and also per 202 event.
                    if (reply?.isDone == 2 && replyResp.code == 0 || replyResp.code == 202) {
                        val globalMMKV = MMKV.defaultMMKV()

                        UserStorage.getUserDetail(globalMMKV)?.let { userDetail ->
                            //非vip用户
                            if (!userDetail.isVip()) {
                                // Only non-VIP users lose a trial; for example, trial 3 becomes 2
                                // and is saved back.
                                userDetail.trial -= 1
                                userDetail.saveToMMKV()
                            }
                        }
                    }
                }

                override fun onClosed(eventSource: EventSource) {
                    // Posting true ends the loading state that startAsk set to false.
                    loadingState.postValue(true)
                    ReplyStatusSyncUtil.instance.isSynced = false
                }

                override fun onFailure(eventSource: EventSource, throwable: Throwable?, response: Response?) {
                    // A body in event form has its six-character "data: " prefix stripped and is
                    // read as JSON; its msg becomes the reply text and its code goes to errorCode.
                    response?.body?.string()?.let { body ->
                        if (body.startsWith("data: ")) {
                            try {
                                val jsonObject = JSONObject(body.substring(6))
                                val code = jsonObject.getInt("code")
                                val errorMsg = jsonObject.getString("msg")
                                receiveItem.content = errorMsg
                                messagesUpdate(errorMsg, true, true)
                                sendItemData.postValue(receiveItem)
                                errorCode.postValue(code)
                            } catch (e: Exception) {
                                // 错误内容无法解析时忽略
                            }
                        }
                    }
                    // These resets run on every failure, whether or not a body was parsed.
                    loadingState.postValue(true)
                    ReplyStatusSyncUtil.instance.isSynced = false
                    // Marked failed first; the Socket closed case below turns it back to success.
                    receiveItem.status = ChatItem.STATUS_FAILED
                    changedPositionData.postValue(position)
                    throwable?.let {
                        when (it) {
                            is IOException -> {
                                // Only that exact message keeps the reply as success; every
                                // IOException, that one included, then goes to handleIntercept.
                                if ("Socket closed" == it.message) {
                                    receiveItem.status = ChatItem.STATUS_SUCCESS
                                }
                                handleIntercept(eventSource)
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the register call in init, so the bus no longer holds this instance.
        EventBusManager.getInstance().unregister(this)
    }

    /**
     * 清空当前会话上下文
     */
    fun clearConversationContext(): Job {
        return viewModelScope.launch {
            clearChatData()
            // The shown list is emptied only when the stored assistant chat reports it was
            // cleared.
            val clearInDb = mCoreRepository.clearAssistantChat()
            refreshRoleState()
            if (clearInDb) {
                messages.clear()
            }
            // Re-running the role handler puts the role's tips card back at the start of the new
            // conversation.
            currentRole?.let { onAssistantUsed(it) }
        }
    }

    override fun ask(content: String): Job {

        return viewModelScope.launch {
            // Without a connection nothing is sent and handleNoNetwork gives the feedback.
            if (!NetworkUtils.isConnected()) {
                handleNoNetwork()
                return@launch
            }
            // With no selected role the question is dropped.
            currentRole?.let {
                val currentTime = System.currentTimeMillis()
                // Both items share one timestamp, which startAsk sends as tag_id.
                val sendItem = ChatItem(
                    type = ChatItem.TYPE_ASK,
                    tag = currentTime,
                    content = content
                )
                val receiveItem = ChatItem(
                    type = ChatItem.TYPE_REPLY,
                    tag = currentTime,
                    content = ""
                )
                sendItem.assistantId = it.id
                receiveItem.assistantAvatar = it.icon
                receiveItem.assistantId = it.id
                receiveItem.assistantName = it.title
                receiveItem.assistantTips = it.tip.orEmpty()
                // startAsk launches its own job, so the Job returned here can finish before the
                // stream does.
                startAsk(sendItem, receiveItem)
            }
        }
    }

    override fun cancelAsk() {
        // Does nothing when no stream has been opened yet.
        eventSource?.cancel()
    }

    fun clearChatForRole() {
        currentRole?.let {
            // Type 1 roles keep their history; other types have their list emptied, an empty list
            // published and their result data cleared.
            if (it.type == 1) {
                return
            }
            messages.clear()
            messagesData.value = ArrayList()
            clearResultData()
        }
    }
}
