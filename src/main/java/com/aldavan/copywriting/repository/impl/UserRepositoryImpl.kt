/*
 * Runs user account requests against the server through RxHttp. Each method posts JSON to a fixed
 * path and suspends until the response is parsed. On failure, tryAwait passes the error to the
 * caller's exception callback and the method returns null. Successful login results call encode()
 * on themselves. A successful user detail fetch may set three first-VIP flags and clear loading
 * indicators on the main thread, then stores the detail in the default MMKV store and posts 2 on
 * LocalMessageBus.
 */
package com.aldavan.copywriting.repository.impl

import com.blankj.utilcode.util.ActivityUtils
import com.aldavan.copywriting.app.App
import com.aldavan.copywriting.exception.RequestLogicException
import com.aldavan.copywriting.ext.toRequestMap
import com.aldavan.copywriting.network.request.BindJiGuangIdReq
import com.aldavan.copywriting.network.request.LoginRequest
import com.aldavan.copywriting.network.request.LoginWithAccountReq
import com.aldavan.copywriting.network.response.JustSuccessResponse
import com.aldavan.copywriting.network.response.LoginInfo
import com.aldavan.copywriting.network.response.UserDetail
import com.aldavan.copywriting.repository.IUserRepository
import com.aldavan.copywriting.usercase.task.BindPushIdTask
import com.aldavan.copywriting.view.base.BaseActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.tryAwait
import rxhttp.toAwait
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.param.RxHttp
import unnamed.LocalMessageBus
import unnamed.LoadingHost
import unnamed.isNewUser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
class UserRepositoryImpl : IUserRepository {
    override suspend fun loginWithAccount(
        req: LoginWithAccountReq,
        exception: (Throwable) -> Unit
    ): LoginInfo? {
        // The body is parsed as LoginInfo using its runtime Java type. encode() runs only when
        // tryAwait yields a non-null result, so a failed request stores nothing.
        return RxHttp.postJson("/login/loginWithAccount")
            .addAll(req.toRequestMap())
            .toAwait(BaseRxHttp.wrapResponseParser<LoginInfo>(typeOf<LoginInfo>().javaType))
            .tryAwait {
                exception.invoke(it)
            }?.apply { encode() }
    }

    override suspend fun login(request: LoginRequest, exception: (Throwable) -> Unit): LoginInfo? {
        return RxHttp.postJson("/login/login")
            .addAll(request.toRequestMap())
            .toAwait(BaseRxHttp.wrapResponseParser<LoginInfo>(typeOf<LoginInfo>().javaType))
            .tryAwait {
                exception.invoke(it)
            }?.apply { encode() }?.apply {
                // Only this login path, and only on success, refreshes the launch task named by
                // BindPushIdTask's simple class name. loginWithAccount skips this step.
                App.instance.appLaunchTask.refresh(BindPushIdTask::class.java.simpleName)
            }
    }

    override suspend fun bindGiGuangId(
        req: BindJiGuangIdReq,
        exception: (Throwable) -> Unit
    ): JustSuccessResponse? {
        return RxHttp.postJson("/jpush/bindJiGuangId")
            .addAll(req.toRequestMap())
            .toAwait<JustSuccessResponse>()
            .tryAwait {
                exception.invoke(it)
            }
    }

    override suspend fun deleteAccount(exception: (Throwable) -> Unit): JustSuccessResponse? {
        // No request parameters are added before posting.
        return RxHttp.postJson("/user/cancelUser")
            .toAwait<JustSuccessResponse>()
            .tryAwait {
                exception.invoke(it)
            }
    }

    override suspend fun userDetailByServer(exception: (Throwable) -> Unit): UserDetail? {
        val userDetail = RxHttp.postJson("/user/userDetail")
            .toAwait(BaseRxHttp.wrapResponseParser<UserDetail>(typeOf<UserDetail>().javaType))
            .tryAwait {
                // Error code 1001 clears the stored user and login info
                if (it is RequestLogicException){
                    // Other error codes and other exception types reach only the caller's
                    // callback.
                    if (it.errorCode == 1001){
                        MMKV.defaultMMKV().apply {
                            remove("USER_DETAIL")
                            remove("LOGIN_INFO")
                            // Posted after both keys are removed, so listeners reacting to 1 see
                            // the cleared storage.
                            LocalMessageBus.getInstance().post(1)
                        }
                    }
                }
                exception.invoke(it)
            }

        userDetail?.apply {
            // isNewUser reads the same default MMKV instance that the flags below are written to.
            val isFirstVipUser = MMKV.defaultMMKV().run { isNewUser(this) }
            // For example, a VIP who is new and not a reviewer gets all three flags set. A
            // reviewer with the same status gets none.
            if (isVip() && isFirstVipUser && !isReviewer()) {
                MMKV.defaultMMKV().encode("CHECK_MODEL", false)
                MMKV.defaultMMKV().encode("IS_GO_INTO_CORE_MODE", true)
                MMKV.defaultMMKV().encode("NEW_USER_GUIDE",true)
                // The coroutine suspends here until the UI pass finishes, so USER_DETAIL is
                // written only afterwards.
                withContext(Dispatchers.Main) {
                    // Clears loading on every open LoadingHost activity. Fragments are only
                    // scanned in BaseActivity instances.
                    ActivityUtils.getActivityList().forEach { activity ->
                        if (activity is LoadingHost)
                            activity.setLoading(false)
                        if (activity is BaseActivity)
                            activity.supportFragmentManager.fragments.filterIsInstance<LoadingHost>()
                                .forEach {
                                    it.setLoading(false)
                                }
                    }
                }
            }

            // Written on every successful fetch, whether or not the VIP branch ran.
            MMKV.defaultMMKV().encode("USER_DETAIL", this)

            // Posted after the write, so listeners reacting to 2 can read the new USER_DETAIL.
            LocalMessageBus.getInstance().post(2)
        }

        return userDetail
    }
}
