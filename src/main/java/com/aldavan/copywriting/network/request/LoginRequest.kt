package com.aldavan.copywriting.network.request

import com.google.gson.annotations.SerializedName

// 登录请求 @param type 登录类型 @param avatar 头像 @param openId 用户 openid @param unionId 用户 unionid @param nickname 昵称
data class LoginRequest(
    val type: Int,
    @SerializedName("avatar_url") val avatar: String? = null,
    @SerializedName("openid") val openId: String,
    @SerializedName("unionid") val unionId: String = "",
    val nickname: String = "",
) : BaseReq
