package com.aldavan.copywriting.network.request

import com.google.gson.annotations.SerializedName

// 用户反馈请求 @param content 反馈内容 @param contact 联系方式 @param imgs 图片地址
data class FeedbackRequest(
    val content: String = "",
    @SerializedName("device_info") val deviceInfo: String = "无设备信息",
    val contact: String = "",
    val imgs: String,
) : BaseReq
