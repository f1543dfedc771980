/*
 * Routes each failure to the RequestExceptionHandler passed into the constructor, so the caller
 * chooses which handler deals with feature-detail errors.
 */
package com.aldavan.copywriting.repository.impl

import unnamed.RequestExceptionHandler

class FeatureDetailFailure(private val requestExceptionHandler: RequestExceptionHandler) :
    Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        requestExceptionHandler.handleException(throwable)
    }

}
