/*
 * Forwards failures to the exception callback, which is set after construction and must be
 * assigned before invoke, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.aldavan.copywriting.repository.impl

class FavoriteListFailure protected constructor() : Function1<Throwable, Unit> {
    lateinit var exception: Function1<Throwable, Unit>
    override fun invoke(throwable: Throwable) {
        exception.invoke(throwable)
    }
}
