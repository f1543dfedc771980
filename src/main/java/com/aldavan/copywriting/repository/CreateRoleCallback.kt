/*
 * Singleton (Throwable) -> Unit that ignores the error; createRote's default callback.
 */
package com.aldavan.copywriting.repository

internal object CreateRoleCallback : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
