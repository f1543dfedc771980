/*
 * Fetches the client configuration once and walks each top-level key of its "data" object. Each
 * recognized key is parsed and its result saved into the default MMKV store under a fixed key
 * name; unknown keys are ignored. A null response ends the run early, and a parse failure on one
 * key is logged without stopping the others. The "audit_mode" key also writes its result to
 * AppConfigStore, then switches to the main thread to notify open activities and their attached
 * fragments that implement CheckModeChangeable.
 */
package com.aldavan.copywriting.usercase.task

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.aldavan.copywriting.bean.AdKeyword
import com.aldavan.copywriting.bean.BeiAnInfo
import com.aldavan.copywriting.bean.PraiseConfig
import com.aldavan.copywriting.bean.TabConfig
import com.aldavan.copywriting.exception.RequestLogicException
import com.aldavan.copywriting.network.RequestExceptionHandlerImpl
import com.aldavan.copywriting.network.response.ContactUs
import com.aldavan.copywriting.repository.ICommonRepository
import com.aldavan.copywriting.repository.impl.CommonRepositoryImpl
import com.aldavan.copywriting.view.base.BaseActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import org.json.JSONObject
import unnamed.AppConfigStore
import unnamed.AppUtils
import unnamed.BaseUseCase
import unnamed.CheckModeChangeable
import unnamed.DeviceInfo
import unnamed.getUserDetail

class ClientConfigTask : BaseUseCase() {

    // 请求仓库实例, 用于做网络请求
    private val repository: ICommonRepository = CommonRepositoryImpl()

    override suspend fun execute() {
        // When clientConfig returns null, execution stops here and setConfigLoaded is never
        // called.
        val data = repository.clientConfig(object : RequestExceptionHandlerImpl() {
            override fun handleLogicException(e: RequestLogicException) {
            }

            override fun handleIoException(e: IOException) {
            }
        }) ?: return

        // The flag is set before any entry is parsed, so it stays true even if every entry below
        // fails.
        setConfigLoaded(true)

        val configObj = data.getAsJsonObject("data")

        // Each entry has its own try block, so a malformed value skips only that key and leaves
        // its previously stored MMKV value untouched.
        configObj.entrySet().forEach {
            try {
                when (it.key) {
                    // 初始化模板分类tab
                    "tab_config" -> {
                        val tabConfig =
                            GsonUtils.fromJson(it.value.asJsonObject.toString(), TabConfig::class.java)

                        MMKV.defaultMMKV().encode("TAB_CONFIG", tabConfig)
                    }
                    // 初始化广告关键字
                    "client_text" -> {
                        val adKeyword =
                            GsonUtils.fromJson(it.value.asJsonObject.toString(), AdKeyword::class.java)

                        MMKV.defaultMMKV().encode("AD_KEYWORD", adKeyword)
                    }

                    "ai_drawing_config" -> {
                        // Stores true only when "show" equals 1, so show=0 or show=2 both store
                        // false; a missing "show" throws and skips the write.
                        MMKV.defaultMMKV().encode(
                            "AI_DRAWING_TAB_SHOW",
                            JSONObject(it.value.toString()).getInt("show") == 1
                        )
                    }

                    "app_config" -> {
                        // Reads the object nested under this app's own package name; if that name
                        // is absent, getJSONObject throws and BEIAN_INFO is not updated.
                        val beianObj = JSONObject(it.value.toString()).getJSONObject(
                            AppUtils.getAppPackageName()
                        )

                        val info = BeiAnInfo(
                            content = beianObj.getString("app_filing_content"),
                            url = beianObj.getString("app_filing_url")
                        )


                        MMKV.defaultMMKV().encode("BEIAN_INFO", info)
                    }

                    "customer_service_url" -> {
                        val url = JSONObject(it.value.toString()).getString("url")


                        MMKV.defaultMMKV().encode("CUSTOMER_SERVICE_URL", url)
                    }

                    "praise_config" -> {
                        // Any error here, such as a missing device key, becomes false instead of
                        // skipping the entry, so PRAISE_CONFIG is rewritten whenever this key
                        // arrives.
                        val isPraiseVer = try {
                            JSONObject(it.value.toString()).getInt(DeviceInfo.getDeviceKey()) == 1
                        } catch (e: Exception) {
                            false
                        }

                        val conf = PraiseConfig(isPraiseVer)

                        MMKV.defaultMMKV()
                            .encode("PRAISE_CONFIG", conf)
                    }

                    "custom_role_config" -> {
                        val createSwitch =
                            JSONObject(it.value.toString()).getInt("create_switch")

                        // create_switch=2 表示允许客户创建角色, 其他任何值都不能创建
                        val isCreateSwitchOpen =
                            createSwitch == 2

                        MMKV.defaultMMKV()
                            .encode("CUSTOMER_ROLE_SWITCH", isCreateSwitchOpen)
                    }

                    "interrupt_content" -> {
                        val interceptContent =
                            JSONObject(it.value.toString()).getString("content")

                        MMKV.defaultMMKV()
                            .encode("INTERCEPT_CONTENT", interceptContent)
                    }

                    "audit_mode" -> {
                        // 获取优化包版本和审核包的版本
                        // - 如果优化包版本和审核包的版本相同则开启审核模式
                        // - 如果优化包版本和审核包的版本不相同则正常显示
                        // - 会员或已进入过正常模式时不开启审核模式

                        val appFlag = DeviceInfo.getDeviceKey()

                        // With no entry for this device key, the installed version name is used,
                        // which makes optVer equal verNumber and turns check mode on. For example,
                        // {"k":"1.2.0"} with app version 1.2.0 also gives true.
                        val optVer =
                            it.value.asJsonObject[appFlag]?.asString ?: AppUtils.getAppVersionName()
                        val verNumber = AppUtils.getAppVersionName()

                        var newCheckModel = optVer == verNumber

                        val userDetail = MMKV.defaultMMKV().getUserDetail()
                        // Despite its name, this reads the flag written below when check mode is
                        // off, so once normal mode has been entered, check mode stays off.
                        val isVip = MMKV.defaultMMKV().decodeBool(
                            "IS_GO_INTO_CORE_MODE",
                            false
                        )

                        // A VIP user or the stored flag overrides the version comparison and
                        // forces check mode off.
                        if (userDetail?.isVip() == true || isVip) newCheckModel = false

                        MMKV.defaultMMKV().encode("CHECK_MODEL", newCheckModel)
                        // The same value is written to two stores, so readers of either one see
                        // it.
                        AppConfigStore.getInstance().putBoolean(
                            "CHECK_MODEL",
                            newCheckModel
                        )

                        // Persisting this flag makes leaving check mode sticky: on later runs the
                        // override above forces false whatever the versions are.
                        if (!newCheckModel) {
                            MMKV.defaultMMKV().encode("IS_GO_INTO_CORE_MODE", true)
                        }

                        // 按新的审核模式刷新所有界面
                        refreshAllViewWhenCheckModeChanged(newCheckModel)
                    }

                    "contact_information" -> {
                        // A null parse result falls back to a default ContactUs, which is still
                        // saved.
                        val contactUs =
                            GsonUtils.fromJson(it.value.asJsonObject.toString(), ContactUs::class.java)
                                ?: ContactUs()

                        contactUs.save()
                    }
                }
            } catch (e: Exception) {
                // Only the exception message is logged; the entry is skipped and the loop
                // continues.
                LogUtils.e(e.message)
            }
        }
    }

    /**
     * Switches to the main dispatcher because it calls into activities and fragments, visiting
     * every activity that ActivityUtils currently lists.
     */
    suspend fun refreshAllViewWhenCheckModeChanged(checkModel: Boolean) =
        withContext(Dispatchers.Main) {
            ActivityUtils.getActivityList().forEach { act ->
                if (act is CheckModeChangeable) {
                    act.onCheckModeChanged(checkModel)
                }

                if (act is BaseActivity) {
                    // Only top-level fragments of BaseActivity instances are visited, and only
                    // those that are added and not detached; child fragments are not reached.
                    act.supportFragmentManager.fragments
                        .filter { it.isAdded && !it.isDetached }
                        .filterIsInstance<CheckModeChangeable>()
                        .forEach {
                            it.onCheckModeChanged(checkModel)
                        }
                }
            }
        }
}
