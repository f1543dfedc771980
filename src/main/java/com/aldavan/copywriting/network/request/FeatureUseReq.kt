/*
 * Feature request body that sends featureId, tag and isReset as ability_id, tag_id and is_reset,
 * with defaults 0 and 2.
 */
package com.aldavan.copywriting.network.request

import com.google.gson.annotations.SerializedName

data class FeatureUseReq(
    val featureTitle: String,
    @SerializedName("ability_id")
    val featureId: Int,
    val content: List<String>,
    @SerializedName("tag_id")
    var tag: Long = 0,
    @SerializedName("is_reset")
    val isReset: Int = 2
) : AbsFeatureUseReq
