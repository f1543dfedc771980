package com.aldavan.copywriting.network.response

import com.google.gson.annotations.SerializedName

/**
 * 查询订单
 */
data class OrderResult(
    // 支付时间
    @SerializedName("pay_time")
    val payTime: Long,
    // 支付状态
    @SerializedName("status")
    val status: Int
)
