/*
 * Pairs a feature, read from the JSON "ability" key, with its input items.
 */
package com.aldavan.copywriting.network.response

import com.google.gson.annotations.SerializedName

data class FeatureDetailResp(
    @SerializedName("ability")
    val feature: Feature, val input: List<FeatureItem>
)
