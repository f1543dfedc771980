/*
 * Keeps the chat screen's message list and sends requests to the chat server with RxHttp inside
 * viewModelScope coroutines. sendMessage adds a question and a pending reply to messages and
 * publishes a copy, then fills in or fails the reply once /chat/chat answers and publishes again.
 * onTagClick chooses which conversation the next question continues. report and clearConversation
 * post to their own endpoints, and every request error goes to RequestExceptionHandlerImpl, which
 * makes tryAwait give null so the success branch is skipped.
 */
package com.aldavan.copywriting.viewmodel

import unnamed.ConversationRepository
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldavan.copywriting.R
import com.aldavan.copywriting.app.App
import com.aldavan.copywriting.ext.toRequestMap
import com.aldavan.copywriting.network.RequestExceptionHandlerImpl
import com.aldavan.copywriting.network.request.ChatUseReq
import com.aldavan.copywriting.network.request.ReplyReportReq
import com.aldavan.copywriting.network.response.AnswerResp
import com.aldavan.copywriting.network.response.BaseResponse
import com.aldavan.copywriting.network.response.ChatItem
import com.aldavan.copywriting.network.response.JustSuccessResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import com.tencent.mmkv.MMKV
import unnamed.BaseViewModel
import unnamed.UserStorage

open class ChatViewModel : BaseViewModel() {

    /**
     * This list is changed in place, and observers get a new ArrayList copy each time. The
     * ChatItem objects inside the copies are shared, so a reply item edited later is the same
     * object an observer already holds.
     */
    val messages: MutableList<ChatItem> = ArrayList()

    val _messagesLiveData = MutableLiveData<List<ChatItem>>()
    val messagesLiveData: LiveData<List<ChatItem>> = _messagesLiveData

    val _clearResultLiveData = MutableLiveData<Pair<Int, Int>>()
    val clearResultLiveData: LiveData<Pair<Int, Int>> = _clearResultLiveData

    private val _replyLiveData = MutableLiveData<Any>()
    val replyLiveData: LiveData<Any> = _replyLiveData

    private val _toast = MutableLiveData<Any>()
    val toast: LiveData<Any> = _toast

    private val _reportLiveData = MutableLiveData<Any>()
    val reportLiveData: LiveData<Any> = _reportLiveData

    /**
     * Empty content shows the prompt to type a reason and sends nothing. Content of 250 characters
     * is cut to its first 200 before sending. On code 0 the server's msg is shown as a toast.
     */
    fun report(reason: Int, content: String, otherReasonStr: String = ""): Job {
        return viewModelScope.launch {
            if (TextUtils.isEmpty(content)) {
                showToast(App.globalApp.getString(R.string.text_type_other_reason), true, true)
                return@launch
            }
            // 举报内容最多保留 200 个字符
            val request = ReplyReportReq(
                reason,
                if (content.length > 200) content.substring(0, 200) else content,
                otherReasonStr
            )
            RxHttp.postForm("/feedback/addReport")
                .addAll(request.toRequestMap())
                .toAwait<JustSuccessResponse>()
                .tryAwait {
                    RequestExceptionHandlerImpl.getInstance().handleException(it)
                }
                ?.let {
                    if (it.code == 0) {
                        showToast(it.msg.orEmpty(), true, true)
                    }
                }
        }
    }

    /**
     * The conversation the next question belongs to: 0 starts a new one (is_reset 1), a tapped
     * reply's tag goes on with that one.
     */
    private var currentTag = 0L

    fun onTagClick(tag: Long) {
        currentTag = tag
    }

    /**
     * The general chat: the question and an empty reply (status 0, the loader) go on the list, and
     * /chat/chat answers with the reply and its tag; a non-VIP user's trial is spent on an answer.
     */
    fun sendMessage(content: String): Job {
        return viewModelScope.launch {
            // With currentTag at 0, the current time in milliseconds becomes a new tag and
            // is_reset is 1. A tag set by onTagClick is reused with is_reset 0. currentTag itself
            // is not changed here, so it keeps its value for the next question.
            val tag = if (currentTag != 0L) currentTag else System.currentTimeMillis()
            val sendItem = ChatItem(ChatItem.TYPE_ASK, tag, content, ChatItem.STATUS_SUCCESS)
            val receiveItem = ChatItem(ChatItem.TYPE_REPLY, tag, "")
            messages.add(sendItem)
            messages.add(receiveItem)
            // The first publish shows the question and the empty reply before the request starts.
            _messagesLiveData.value = ArrayList(messages)
            val req = ChatUseReq(content, tag, if (currentTag != 0L) 0 else 1)
            val resp = RxHttp.postForm("/chat/chat")
                .add("content", req.content)
                .add("tag_id", req.tag)
                .add("is_reset", req.isReset)
                .toAwait<BaseResponse<AnswerResp>>()
                .tryAwait {
                    RequestExceptionHandlerImpl.getInstance().handleException(it)
                }
            val answer = resp?.data
            // Success needs a response, code 0 and non-null data. Any other outcome marks the
            // reply failed, with the server's msg or the fallback text as its error.
            if (resp != null && resp.code == 0 && answer != null) {
                receiveItem.content = answer.reply
                receiveItem.status = ChatItem.STATUS_SUCCESS
                // Only an answered question is stored locally, with the time of the answer.
                ConversationRepository().insertRecord(content, receiveItem.content, System.currentTimeMillis())
                UserStorage.getUserDetail(MMKV.defaultMMKV())?.let { userDetail ->
                    if (!userDetail.isVip()) {
                        // The trial count drops by one only for a non-VIP user and only on
                        // success, and the stored user detail is then saved back to MMKV.
                        userDetail.trial -= 1
                        userDetail.saveToMMKV()
                    }
                }
            } else {
                receiveItem.status = ChatItem.STATUS_FAILED
                receiveItem.errorMsg = resp?.msg ?: "AI 有点累，请稍后再试！\uD83D\uDE25"
            }
            // A new copy is published so observers get a new list, even though only an existing
            // item object was changed.
            _messagesLiveData.value = ArrayList(messages)
        }
    }

    fun clearConversation(): Job {
        return viewModelScope.launch {
            RxHttp.postForm("/chat/clearChat")
                .toAwait<JustSuccessResponse>()
                .tryAwait {
                    RequestExceptionHandlerImpl.getInstance().handleException(it)
                }
                ?.let {
                    if (it.code == 0) {
                        messages.clear()
                        // postValue queues the empty list for the main thread, unlike the
                        // immediate value assignments in sendMessage.
                        _messagesLiveData.postValue(arrayListOf<ChatItem>())
                    }
                }
        }
    }

}
