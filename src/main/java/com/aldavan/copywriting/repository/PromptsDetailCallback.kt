package com.aldavan.copywriting.repository

/**
 * Stateless singleton. invoke does nothing, so errors passed here are dropped.
 */
internal object PromptsDetailCallback : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
