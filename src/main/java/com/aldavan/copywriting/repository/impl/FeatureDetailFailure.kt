package com.aldavan.copywriting.repository.impl

import unnamed.Callback
import unnamed.RequestExceptionHandler

/**
 * Failures go to the injected request handler, not a plain callback.
 */
class FeatureDetailFailure(private val requestExceptionHandler: RequestExceptionHandler) :
    Callback<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        requestExceptionHandler.handleException(p1)
    }

}
