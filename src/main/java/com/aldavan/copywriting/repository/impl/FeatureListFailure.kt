package com.aldavan.copywriting.repository.impl

import unnamed.Callback

class FeatureListFailure protected constructor() : Callback<Throwable, Unit> {
    /**
     * Must be assigned before invoke; reading an unset lateinit property throws.
     */
    lateinit var exception: Callback<Throwable, Unit>
    override fun invoke(p1: Throwable) {
        exception.invoke(p1)
    }
}
