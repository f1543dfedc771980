/*
 * Hands each failure to the shared RequestExceptionHandlerImpl instance from getInstance, so
 * errors from clearing the chat get its common handling.
 */
package com.aldavan.copywriting.repository.impl

import com.aldavan.copywriting.network.RequestExceptionHandlerImpl

class ClearAssistantChatFailure : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        RequestExceptionHandlerImpl.getInstance().handleException(throwable)
    }
}
