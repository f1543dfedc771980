/*
 * Handles user sign-in, sign-out and account deletion for the screens that observe it. QQ and
 * WeChat sign-in go through UMShareAPI, whose callback turns the platform profile into a
 * LoginRequest and hands it to login, while account sign-in builds its own request. Both login
 * paths ask the repository for a login and then for the user detail, stop at the first null
 * result, and publish the detail through userDetailData. Logout and deletion clear the MMKV
 * entries that cachedUserDetail and cachedLoginInfo read, and notify other pages through
 * LocalMessageBus with numeric codes.
 */
package com.aldavan.copywriting.viewmodel

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldavan.copywriting.R
import com.aldavan.copywriting.app.App
import com.aldavan.copywriting.exception.RequestLogicException
import com.aldavan.copywriting.network.request.LoginRequest
import com.aldavan.copywriting.network.request.LoginWithAccountReq
import com.aldavan.copywriting.network.response.LoginInfo
import com.aldavan.copywriting.network.response.UserDetail
import com.aldavan.copywriting.repository.IUserRepository
import com.aldavan.copywriting.repository.impl.UserRepositoryImpl
import com.tencent.mmkv.MMKV
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.launch
import unnamed.AppConfigStore
import unnamed.BaseViewModel
import unnamed.LocalMessageBus
import java.io.IOException

class UserViewModel : BaseViewModel() {
  /**
   * Built on the first read of userRepository, so one UserRepositoryImpl serves this ViewModel for
   * its whole life.
   */
  private val userRepositoryLazy: Lazy<IUserRepository> = lazy {
    UserRepositoryImpl()
  }

  private val userRepository: IUserRepository
    get() = userRepositoryLazy.value

  /**
   * Only the two login flows write this, and observers read it through userDetailData.
   */
  private val userDetailMutable = MutableLiveData<UserDetail>()
  val userDetailData: LiveData<UserDetail> = userDetailMutable

  /**
   * Only deleteAccount sets this, after a zero result code, and it is exposed through loginStatus.
   */
  private val loginStatusMutable = MutableLiveData<Boolean>()
  private val loginStatusData: LiveData<Boolean> = loginStatusMutable

  /**
   * Decoded from MMKV on every read, so removals by logout or deleteAccount show up at once; null
   * when the key is absent.
   */
  val cachedUserDetail: UserDetail?
    get() = MMKV.defaultMMKV().decodeParcelable(
        "USER_DETAIL",
        UserDetail::class.java
    )

  val cachedLoginInfo: LoginInfo?
    get() = MMKV.defaultMMKV().decodeParcelable(
        "LOGIN_INFO",
        LoginInfo::class.java
    )

  val loginStatus: LiveData<Boolean>
    get() = loginStatusData

  /**
   * 本地是否已缓存用户详情和登录信息
   */
  val isLoggedIn: Boolean
    get() = cachedUserDetail != null && cachedLoginInfo != null

  /**
   * Runs in viewModelScope. The returned loginInfo is used only for its null check, which decides
   * whether the detail request is sent. Each error handler hides loading, then toasts the server
   * message for RequestLogicException or shows the network error for IOException; any other
   * exception type only hides loading.
   */
  fun login(request: LoginRequest) = viewModelScope.launch {
    // 发送登录的请求
    val loginInfo = userRepository.login(request) {
      hideLoading()
      when (it) {
        is RequestLogicException -> showToast(it.errorMsg)
        is IOException           -> showNetworkError()
      }
    } ?: return@launch

    // 登录成功之后，去请求用户详情
    val userDetail = userRepository.userDetailByServer {
      hideLoading()
      when (it) {
        is RequestLogicException -> showToast(it.errorMsg)
        is IOException           -> showNetworkError()
      }
    } ?: return@launch

    // Reached only when both repository calls returned non-null values.
    hideLoading()
    // 告知界面，userDetail 获取成功
    userDetailMutable.value = userDetail
    // 告知其他页面，所有的数据都好了
    LocalMessageBus.instance.post(2)
  }

  /**
   * Removes both keys that isLoggedIn checks, so it reads false right after, then posts code 1 on
   * the bus.
   */
  fun logout() {
    MMKV.defaultMMKV().remove("USER_DETAIL")
    MMKV.defaultMMKV().remove("LOGIN_INFO")
    LocalMessageBus.instance.post(1)
  }

  fun loginWithAccount(account: String, pwd: String) = viewModelScope.launch {
    // An empty account or password shows the data error string and sends no request.
    if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
      showToast(App.globalApp.getString(R.string.data_error))
      return@launch
    }
    showLoading()
    val loginWithAccountReq = LoginWithAccountReq(
        account = account,
        password = pwd
    )
    showLoading()
    val loginInfo = userRepository.loginWithAccount(loginWithAccountReq) {
      hideLoading()
      when (it) {
        is RequestLogicException -> showToast(it.errorMsg)
        is IOException           -> showNetworkError()
      }
    } ?: return@launch
    // Same sequence as login, but on success it sets userDetailData without posting to
    // LocalMessageBus.
    val userDetail = userRepository.userDetailByServer {
      hideLoading()
      when (it) {
        is RequestLogicException -> showToast(it.errorMsg)
        is IOException           -> showNetworkError()
      }
    } ?: return@launch
    hideLoading()
    userDetailMutable.value = userDetail
  }

  fun deleteAccount() = viewModelScope.launch {
    // Nothing here shows loading, yet a failure still calls hideLoading through the handler.
    val result = userRepository.deleteAccount {
      hideLoading()
      when (it) {
        is RequestLogicException -> showToast(it.errorMsg)
        is IOException           -> showNetworkError()
      }
    } ?: return@launch
    // A non-zero code leaves the caches in place and shows nothing. Zero clears both MMKV keys,
    // resets KEY_AGREEMENT to false, sets loginStatus to true and posts code 5.
    if (result.code == 0) {
      MMKV.defaultMMKV().remove("USER_DETAIL")
      MMKV.defaultMMKV().remove("LOGIN_INFO")
      AppConfigStore.instance.putBoolean("KEY_AGREEMENT", false)
      loginStatusMutable.value = true
      LocalMessageBus.instance.post(5)
    }
  }

  /**
   * Loading starts in onStart and, on success, stays shown until login hides it.
   */
  fun loginWithQq(activity: Activity) {
    val config = UMShareConfig()
    config.isNeedAuthOnGetUserInfo(true)
    val shareApi = UMShareAPI.get(activity)
    shareApi.setShareConfig(config)
    shareApi.getPlatformInfo(
            activity, SHARE_MEDIA.QQ, object : UMAuthListener {
              override fun onStart(platform: SHARE_MEDIA?) {
                showLoading()
              }

              override fun onComplete(
                  platform: SHARE_MEDIA?,
                  action: Int,
                  map: MutableMap<String, String>?
              ) {
                // An absent or empty profile ends the attempt without sending any request.
                if (map == null || map.isEmpty()) {
                  hideLoading()
                  return
                }
                // Missing profile keys become empty strings; for example, a map without iconurl
                // sends avatar as an empty string. Type 1 marks this path.
                login(
                    LoginRequest(
                        type = 1,
                        avatar = map["iconurl"] ?: "",
                        openId = map["openid"] ?: "",
                        nickname = map["name"] ?: ""
                    )
                )
              }

              override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
                hideLoading()
              }

              override fun onError(
                  platform: SHARE_MEDIA?,
                  action: Int,
                  throwable: Throwable?
              ) {
                // Any platform error is reported to the user as a network disconnect.
                hideLoading()
                showToast(activity.getString(R.string.network_disconnected))
              }
            }
        )
  }

  /**
   * Same flow as loginWithQq, using SHARE_MEDIA.WEIXIN.
   */
  fun loginWithWeChat(activity: Activity) {
    val config = UMShareConfig()
    config.isNeedAuthOnGetUserInfo(true)
    val shareApi = UMShareAPI.get(activity)
    shareApi.setShareConfig(config)
    shareApi.getPlatformInfo(
            activity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
              override fun onStart(platform: SHARE_MEDIA?) {
                showLoading()
              }

              override fun onComplete(
                  platform: SHARE_MEDIA?,
                  action: Int,
                  map: MutableMap<String, String>?
              ) {
                if (map == null || map.isEmpty()) {
                  hideLoading()
                  return
                }
                // Differs from the QQ request by type 2 and the extra unionId field, which also
                // defaults to an empty string.
                login(
                    LoginRequest(
                        type = 2,
                        avatar = map["iconurl"] ?: "",
                        openId = map["openid"] ?: "",
                        unionId = map["unionid"] ?: "",
                        nickname = map["name"] ?: ""
                    )
                )
              }

              override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
                hideLoading()
              }

              override fun onError(
                  platform: SHARE_MEDIA?,
                  action: Int,
                  throwable: Throwable?
              ) {
                hideLoading()
                showToast(activity.getString(R.string.network_disconnected))
              }

            }
        )
  }

}
