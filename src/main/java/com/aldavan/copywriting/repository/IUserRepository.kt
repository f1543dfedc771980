package com.aldavan.copywriting.repository

import com.aldavan.copywriting.network.request.BindJiGuangIdReq
import com.aldavan.copywriting.network.request.LoginRequest
import com.aldavan.copywriting.network.request.LoginWithAccountReq
import com.aldavan.copywriting.network.response.JustSuccessResponse
import com.aldavan.copywriting.network.response.LoginInfo
import com.aldavan.copywriting.network.response.UserDetail

/**
 * Every call suspends and returns null when its request fails. Only userDetailByServer
 * defaults its Throwable callback to a no-op; other calls require one.
 */
interface IUserRepository {
    /**
     * 登录
     */
    suspend fun loginWithAccount(
        req: LoginWithAccountReq,
        callback: (Throwable) -> Unit
    ): LoginInfo?

    /**
     * 上传登录数据
     */
    suspend fun login(req: LoginRequest, callback: (Throwable) -> Unit): LoginInfo?

    /**
     * 绑定极光推送ID
     */
    suspend fun bindGiGuangId(
        req: BindJiGuangIdReq,
        callback: (Throwable) -> Unit
    ): JustSuccessResponse?

    /**
     * 删除账户
     */
    suspend fun deleteAccount(callback: (Throwable) -> Unit): JustSuccessResponse?

    /**
     * 从后台同步用户详情
     */
    suspend fun userDetailByServer(callback: (Throwable) -> Unit = {}): UserDetail?
}
