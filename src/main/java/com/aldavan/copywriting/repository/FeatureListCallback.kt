/*
 * Singleton function object that receives a throwable and does nothing with it.
 */
package com.aldavan.copywriting.repository

internal object FeatureListCallback : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
