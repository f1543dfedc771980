package com.aldavan.copywriting.repository

/**
 * Stateless singleton. invoke discards its argument, so failures given here go unreported.
 */
internal object LikePromptsCallback : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
