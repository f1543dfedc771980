/*
 * Stateless error callback that drops its throwable; the default for baseParams in
 * ICommonRepository.
 */
package com.aldavan.copywriting.repository

internal object BaseParamsCallback : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
