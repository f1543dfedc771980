/*
 * Request body carrying one prompt id, which Gson writes under the key "tip_id".
 */
package com.aldavan.copywriting.network.request

import com.google.gson.annotations.SerializedName

data class LikePromptsReq(@SerializedName("tip_id") val promptsId: Int) : BaseReq
