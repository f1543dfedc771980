/*
 * Binds the push device token to the logged-in user. If MMKV holds a LOGIN_INFO record, execute
 * starts the push agent and registers a callback. A non-empty token is then sent to the user
 * repository from a new main-dispatcher coroutine. Because execute returns before registration
 * finishes, success is set later and only when the bind response carries the success status code.
 */
package com.aldavan.copywriting.usercase.task

import com.aldavan.copywriting.app.App
import com.aldavan.copywriting.network.request.BindJiGuangIdReq
import com.aldavan.copywriting.network.response.BaseResponse
import com.aldavan.copywriting.network.response.LoginInfo
import com.aldavan.copywriting.repository.IUserRepository
import com.aldavan.copywriting.repository.impl.UserRepositoryImpl
import com.tencent.mmkv.MMKV
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.Task

class BindPushIdTask : Task() {

    private val userRepository: IUserRepository = UserRepositoryImpl()

    override suspend fun execute() {

        val loginInfo: LoginInfo? = MMKV.defaultMMKV().decodeParcelable("LOGIN_INFO", LoginInfo::class.java)
        // Without a stored login there is no user to bind, so the push agent is never started and
        // success stays unset.
        if (loginInfo == null) {
            return
        }

        PushAgent.getInstance(App.instance).onAppStart()
        PushAgent.getInstance(App.instance)
            .register(object : UPushRegisterCallback {
                override fun onSuccess(deviceToken: String) {
                    if (deviceToken.isEmpty()) {
                        return
                    }
                    CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
                        // A null result ends the coroutine early, leaving success unset.
                        val result =
                            userRepository.bindGiGuangId(BindJiGuangIdReq(deviceToken)) { }
                                ?: return@launch
                        if (result.code == BaseResponse.STATUS_CODE_SUCCESS) {
                            setSuccess(true)
                        }
                    }
                }

                override fun onFailure(errCode: String, errDesc: String) {

                }
            })
    }

}
