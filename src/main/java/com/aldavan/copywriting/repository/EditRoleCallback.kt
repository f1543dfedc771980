/*
 * Singleton (Throwable) -> Unit that ignores the error; editRole's default callback.
 */
package com.aldavan.copywriting.repository

internal object EditRoleCallback : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
