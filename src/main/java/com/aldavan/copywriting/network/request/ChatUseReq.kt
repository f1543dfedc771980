/*
 * Chat request body whose tag and isReset are sent as tag_id and is_reset, defaulting to 0 and 1.
 */
package com.aldavan.copywriting.network.request

import com.google.gson.annotations.SerializedName

data class ChatUseReq(
    val content: String,
    @SerializedName("tag_id")
    var tag: Long = 0,
    @SerializedName("is_reset")
    val isReset: Int = 1,
) : AbsFeatureUseReq
