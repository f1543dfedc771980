package com.aldavan.copywriting.repository.impl

import com.aldavan.copywriting.network.RequestExceptionHandlerImpl
import unnamed.Callback

class ClearAssistantChatFailure : Callback<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        // Failures go to the shared handler instance, not a caller-supplied callback.
        RequestExceptionHandlerImpl.getInstance().handleException(p1)
    }
}
