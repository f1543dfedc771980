/*
 * Holds one parsed reply text together with the numeric tag_id field, which Gson reads into tag.
 */
package com.aldavan.copywriting.network.response

import com.google.gson.annotations.SerializedName

data class AnswerResp(
    @SerializedName("reply")
    val reply: String,
    @SerializedName("tag_id")
    val tag: Long,
)
