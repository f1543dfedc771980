package com.aldavan.copywriting.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldavan.copywriting.R
import com.aldavan.copywriting.app.App
import com.aldavan.copywriting.ext.toRequestMap
import com.aldavan.copywriting.network.RequestExceptionHandlerImpl
import com.aldavan.copywriting.network.request.ReplyReportReq
import com.aldavan.copywriting.network.response.JustSuccessResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import unnamed.BaseViewModel

open class ChatViewModel : BaseViewModel() {

    /**
     * This list is changed in place. Observers of messagesLiveData get separate list instances
     * instead.
     */
    val messages: MutableList<Any> = ArrayList()

    val _messagesLiveData = MutableLiveData<Any>()
    val messagesLiveData: LiveData<Any> = _messagesLiveData

    val _clearResultLiveData = MutableLiveData<Any>()
    val clearResultLiveData: LiveData<Any> = _clearResultLiveData

    private val _replyLiveData = MutableLiveData<Any>()
    val replyLiveData: LiveData<Any> = _replyLiveData

    private val _toast = MutableLiveData<Any>()
    val toast: LiveData<Any> = _toast

    private val _reportLiveData = MutableLiveData<Any>()
    val reportLiveData: LiveData<Any> = _reportLiveData

    fun report(reason: Int, content: String, otherReasonStr: String = ""): Job {
        return viewModelScope.launch {
            // Empty content sends no request and only shows a toast.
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
            // A failed request goes to the shared handler and yields null, so no toast appears.
            // The server message is shown only when the code is 0.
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

    fun clearConversation(): Job {
        return viewModelScope.launch {
            RxHttp.postForm("/chat/clearChat")
                .toAwait<JustSuccessResponse>()
                .tryAwait {
                    RequestExceptionHandlerImpl.getInstance().handleException(it)
                }
                ?.let {
                    if (it.code == 0) {
                        // Local messages are cleared only after the server answers with code 0.
                        // Observers then get a new empty list, not the cleared one.
                        messages.clear()
                        _messagesLiveData.postValue(arrayListOf<Any>())
                    }
                }
        }
    }

}
