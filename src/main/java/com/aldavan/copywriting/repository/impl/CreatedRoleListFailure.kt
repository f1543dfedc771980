package com.aldavan.copywriting.repository.impl

import unnamed.Callback

/**
 * Forwards every failure unchanged to the callback given at construction.
 */
class CreatedRoleListFailure(private val exception: Callback<Throwable, Unit>) :
    Callback<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        exception.invoke(p1)
    }
}
