/*
 * Holds the list of Rows items as one data value.
 */
package com.aldavan.copywriting.network.response

data class MyRoleResp(
    val rows: List<Rows>
)
