/*
 * Singleton no-op error handler, used as the default callback of faq.
 */
package com.aldavan.copywriting.repository

internal object FaqCallback : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
