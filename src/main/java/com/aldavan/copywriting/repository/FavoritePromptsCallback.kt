/*
 * Singleton no-op error handler, used as the default callback of favoritePrompts.
 */
package com.aldavan.copywriting.repository

internal object FavoritePromptsCallback : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
