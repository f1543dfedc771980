/*
 * Maps the server's out_trade_no to orderSn, next to the returned URL.
 */
package com.aldavan.copywriting.network.response

import com.google.gson.annotations.SerializedName

data class MakeOrderResp(
    @SerializedName("out_trade_no")
    val orderSn: String,
    val url: String,
)
