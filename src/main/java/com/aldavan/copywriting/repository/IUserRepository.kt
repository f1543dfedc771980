package com.aldavan.copywriting.repository

import com.aldavan.copywriting.network.request.BindJiGuangIdReq
import com.aldavan.copywriting.network.request.LoginRequest
import com.aldavan.copywriting.network.request.LoginWithAccountReq

/**
 * Every call suspends and returns Any?, so callers must cast the result. Only userDetailByServer
 * defaults its Throwable callback to a no-op; other calls require one.
 */
interface IUserRepository {
    /**
     * 登录
     */
    suspend fun loginWithAccount(
        req: LoginWithAccountReq,
        callback: (Throwable) -> Unit
    ): Any?

    /**
     * 上传登录数据
     */
    suspend fun login(req: LoginRequest, callback: (Throwable) -> Unit): Any?

    /**
     * 绑定极光推送ID
     */
    suspend fun bindGiGuangId(
        req: BindJiGuangIdReq,
        callback: (Throwable) -> Unit
    ): Any?

    /**
     * 删除账户
     */
    suspend fun deleteAccount(callback: (Throwable) -> Unit): Any?

    /**
     * 从后台同步用户详情
     */
    suspend fun userDetailByServer(callback: (Throwable) -> Unit = {}): Any?
}
