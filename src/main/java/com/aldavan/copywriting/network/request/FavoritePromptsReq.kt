/*
 * Request body that sends promptsId under the key tip_id.
 */
package com.aldavan.copywriting.network.request

import com.google.gson.annotations.SerializedName

data class FavoritePromptsReq(
    @SerializedName("tip_id")
    val promptsId: Int,
) : BaseReq
