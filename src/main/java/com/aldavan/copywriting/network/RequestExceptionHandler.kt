package com.aldavan.copywriting.network

/**
 * Shows a failed request to the user. handle does the work; handleException and onError are the
 * names the callers use for it.
 */
interface RequestExceptionHandler {
    fun handle(e: Throwable)

    fun handleException(e: Throwable) = handle(e)

    fun onError(e: Throwable) = handle(e)
}
