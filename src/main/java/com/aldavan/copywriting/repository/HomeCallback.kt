/*
 * Stateless error callback that drops its throwable; the default for home in ICommonRepository.
 */
package com.aldavan.copywriting.repository

internal object HomeCallback : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
