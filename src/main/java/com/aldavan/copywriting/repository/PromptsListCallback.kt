package com.aldavan.copywriting.repository

/**
 * Shared singleton. invoke ignores the throwable, so any failure handed here vanishes.
 */
internal object PromptsListCallback : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
