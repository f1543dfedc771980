/*
 * Holds one work record, in which title and author default to null.
 */
package com.aldavan.copywriting.network.response

data class WorksDetail(
    val id: Int,
    val url: String,
    val title: String? = null,
    val prompts: String,
    val author: String? = null,
)
