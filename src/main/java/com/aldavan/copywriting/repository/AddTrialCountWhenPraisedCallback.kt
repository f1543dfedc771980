/*
 * Stateless error callback that drops its throwable; the default for addTrialCountWhenPraised.
 */
package com.aldavan.copywriting.repository

internal object AddTrialCountWhenPraisedCallback : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
