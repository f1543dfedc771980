package com.aldavan.copywriting.network.request

// 账号密码登录
data class LoginWithAccountReq(
    val account: String,
    val password: String
) : BaseReq
