/*
 * Requests user details from the server only when login info is cached in MMKV under "LOGIN_INFO".
 * With no cache, it finishes at once.
 */
package com.aldavan.copywriting.usercase.task

import com.aldavan.copywriting.network.response.LoginInfo
import com.aldavan.copywriting.repository.IUserRepository
import com.aldavan.copywriting.repository.impl.UserRepositoryImpl
import com.tencent.mmkv.MMKV

class UserDetailTask : BaseTask() {

    val repository: IUserRepository = UserRepositoryImpl()

    override suspend fun execute() {

        // 获取缓存中的登录信息，为空则不用请求用户详情
        val cacheLoginInfo = MMKV.defaultMMKV().decodeParcelable("LOGIN_INFO", LoginInfo::class.java)
        if (cacheLoginInfo == null) {
            setFinished(true)
            return
        }

        // A null result returns without setFinished(true), leaving the task unfinished.
        repository.userDetailByServer {
        } ?: return

        setFinished(true)
    }

}
