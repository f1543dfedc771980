/*
 * Passes every failure unchanged to the callback it was constructed with.
 */
package com.aldavan.copywriting.repository.impl

class FavoritePromptsFailure(private val exception: Function1<Throwable, Unit>) :
    Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        exception.invoke(throwable)
    }
}
