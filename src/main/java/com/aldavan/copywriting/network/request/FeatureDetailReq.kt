/*
 * Request body that sends featureId under the key ability_id.
 */
package com.aldavan.copywriting.network.request

import com.google.gson.annotations.SerializedName

data class FeatureDetailReq(
    @SerializedName("ability_id")
    val featureId: Int,
) : BaseReq
