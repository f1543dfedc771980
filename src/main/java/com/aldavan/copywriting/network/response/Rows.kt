/*
 * Holds a group name and its list of MyRole items.
 */
package com.aldavan.copywriting.network.response

data class Rows(    val name: String,
                    val items: List<MyRole>)
