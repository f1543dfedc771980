/*
 * Paged request whose classify field is sent under the key type.
 */
package com.aldavan.copywriting.network.request

import com.google.gson.annotations.SerializedName

data class DrawingWorksListReq(
    @SerializedName("type")
    var classify: Int,
) : BasePageReq()
