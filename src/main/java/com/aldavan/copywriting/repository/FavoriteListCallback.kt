/*
 * Singleton error callback whose invoke discards the throwable and returns nothing.
 */
package com.aldavan.copywriting.repository

internal object FavoriteListCallback : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
