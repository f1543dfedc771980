package com.aldavan.copywriting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aldavan.copywriting.R
import com.aldavan.copywriting.app.App
import com.aldavan.copywriting.network.response.BaseResponse
import com.aldavan.copywriting.network.response.ChatItem
import com.aldavan.copywriting.network.response.PartOfReplyResp
import com.aldavan.copywriting.utils.ReplyStatusSyncUtil
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Job
import okhttp3.OkHttpClient
import okhttp3.sse.EventSource
import java.lang.reflect.Type
import java.net.Proxy
import java.util.concurrent.TimeUnit

/**
 * Base of the chats whose reply arrives as a server-sent event stream (/ability/streamChat,
 * /role/streamChat). Subclasses build the request in [startAsk] and keep the event source that
 * [cancelAsk] stops. The reply items live in [messages]; each event's data is a
 * `BaseResponse<PartOfReplyResp>` read with [replyType].
 */
abstract class StreamingChatViewModel : ChatViewModel() {

    /** The stream client: long timeouts, since a reply can take minutes, and no proxy. */
    val sseClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(180, TimeUnit.SECONDS)
            .readTimeout(180, TimeUnit.SECONDS)
            .writeTimeout(180, TimeUnit.SECONDS)
            .proxy(Proxy.NO_PROXY)
            .build()
    }

    /** The type of one event's data: `BaseResponse<PartOfReplyResp>`. */
    val replyType: Type = object : TypeToken<BaseResponse<PartOfReplyResp>>() {}.type

    /** The message list as posted to the view; the same LiveData as [messagesLiveData]. */
    @Suppress("UNCHECKED_CAST")
    val messagesData: MutableLiveData<List<Any>>
        get() = _messagesLiveData as MutableLiveData<List<Any>>

    /** The item that was just sent or finished. */
    val sendItemData = MutableLiveData<ChatItem>()

    /** The position in [messages] of the reply whose text changed. */
    val changedPositionData = MutableLiveData<Int>()

    /** A non-zero code of the stream (201/202/400/404, 1001, 2001, …). */
    val errorCode = MutableLiveData<Int>()
    val errorCodeData: LiveData<Int> get() = errorCode

    /** true while no stream runs; set false once a stream is opened, true when it ends. */
    val loadingState = MutableLiveData<Boolean>()
    val loadingFlag get() = loadingState

    abstract fun ask(content: String): Job

    abstract fun startAsk(sendItem: ChatItem, receiveItem: ChatItem): Job

    abstract fun cancelAsk()

    /** A message of the stream (the trial-end text, a failure's message) shown to the user. */
    fun messagesUpdate(message: String, error: Boolean, isLong: Boolean) = showToast(message, error, isLong)

    fun addMessage(message: String, error: Boolean, isLong: Boolean) = messagesUpdate(message, error, isLong)

    /**
     * The stream broke off (IOException): it is closed, and the last reply shows the stored
     * intercept text, by default the reply-error text.
     */
    fun handleIntercept(eventSource: EventSource) {
        eventSource.cancel()
        val interceptContent: String = MMKV.defaultMMKV().decodeString(
            "INTERCEPT_CONTENT",
            App.appContext().getString(R.string.toast_replay_error)
        )!!
        val position = messages.indexOfLast { it is ChatItem && it.type == ChatItem.TYPE_REPLY }
        if (position == -1) return
        (messages[position] as ChatItem).content = interceptContent
        changedPositionData.postValue(position)
    }

    /** The assistant list's name for choosing a reply's tag. */
    fun selectTag(tag: Long) = onTagClick(tag)

    /** Asked with no connection: nothing is sent, the network error shows. */
    fun handleNoNetwork() = showNetworkError()

    fun onNoNetwork() = handleNoNetwork()

    /** Before the chat is cleared, a running reply is stopped. */
    fun clearChatData() {
        cancelAsk()
        showLoading()
    }

    /** After the chat is cleared: no reply runs any more. */
    fun refreshRoleState() {
        hideLoading()
        loadingState.value = true
        ReplyStatusSyncUtil.instance.isSynced = false
    }

    /** No changed pair is pending: (-1, -1) is the value the view skips. */
    fun clearResultData() {
        _clearResultLiveData.value = Pair(-1, -1)
    }
}
