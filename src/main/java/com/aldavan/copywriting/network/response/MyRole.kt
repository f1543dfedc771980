/*
 * Carries one theme string as a kind of RoleResp.Role.
 */
package com.aldavan.copywriting.network.response

data class MyRole(
    val theme: String
) : RoleResp.Role()
