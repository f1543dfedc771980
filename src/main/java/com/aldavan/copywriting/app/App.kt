/*
 * Sets up the process-wide application object. onCreate first configures the HTTP client,
 * analytics pre-init, dialogs, state-layout styles, logging and async device-id loading. It then
 * runs startApp, which covers storage, social SDKs, push and launch tasks, at once if the stored
 * agreement flag is true, or else once agreementFlag emits true. The companion keeps the single
 * App reference set in onCreate, exposes it under several accessor names, and registers refresh
 * header and footer factories when it is initialized.
 */
package com.aldavan.copywriting.app

import android.app.Application
import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.LogUtils
import com.google.gson.GsonBuilder
import com.aldavan.copywriting.R
import com.kongzue.dialogx.DialogX
import com.aldavan.copywriting.network.response.LoginInfo
import com.aldavan.copywriting.usercase.impl.AppLaunchTaskManagerImpl
import com.aldavan.copywriting.usercase.task.InitOaidTask
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import java.io.File
import java.net.Proxy
import java.util.concurrent.TimeUnit
import org.android.agoo.honor.HonorRegister
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar
import unnamed.ApiInterceptor
import unnamed.AgreementFlag
import unnamed.AppConfigStore
import unnamed.AppUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.CustomTypeAdapterFactory
import unnamed.DeviceInfo
import unnamed.LocalMessageBus
import unnamed.RefreshHeaderImpl
import com.drake.statelayout.StateConfig
import com.tencent.tauth.Tencent
import rxhttp.wrapper.converter.GsonConverter
import okhttp3.OkHttpClient
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.footer.ClassicsFooter
import rxhttp.RxHttpPlugins
import com.scwang.smart.refresh.layout.api.RefreshHeader

class App : Application() {

    /**
     * Nullable, and nothing in this class assigns it.
     */
    var wxApi: IWXAPI? = null

    /**
     * Starts false; onCreate observes it only when no agreement is stored, and a true emission
     * leads to startApp.
     */
    val agreementFlag = AgreementFlag(false)

    /**
     * The same instance is returned by getAppLaunchTaskManager and appLaunchTask and started by
     * startApp; it is created on whichever comes first.
     */
    private val mAppLaunchTask by lazy { AppLaunchTaskManagerImpl() }

    /**
     * Built on first access, using the same file-provider authority that initSocialSdk passes to
     * PlatformConfig.
     */
    private val mTencent by lazy {
        Tencent.createInstance(QQ_APP_ID, this, "${AppUtils.packageName}.fileprovider")
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before the init calls below so the companion accessors already return this
        // instance.
        mGlobalContext = this
        initRxHttp()
        preInitUmeng()
        initDialogX()
        initStyles()
        initUtils()
        initOaid()
        // When KEY_AGREEMENT is missing it defaults to false, so the deferred path through
        // agreementFlag is taken.
        if (AppConfigStore.instance.getBoolean(KEY_AGREEMENT, false)) startApp()
        else agreementFlag.observe { if (!it) return@observe else startAppFrom(this) }
    }

    private fun initOaid() {
        InitOaidTask.OAIDUtil.instance.loadUserAgentAsync()
    }

    /**
     * Called only from startApp, so push registration and full SDK setup wait for the agreement
     * gate.
     */
    private fun initSocialSdk() {
        registerPush()
        Tencent.setIsPermissionGranted(true)
        PlatformConfig.setWeixin(WX_APP_ID, WX_APP_SECRET)
        PlatformConfig.setWXFileProvider("${AppUtils.packageName}.fileprovider")
        PlatformConfig.setQQZone(QQ_APP_ID, QQ_APP_KEY)
        PlatformConfig.setQQFileProvider("${AppUtils.packageName}.fileprovider")
        // This is the full init that follows the preInit done unconditionally in onCreate.
        UMConfigure.init(this, UMENG_APP_KEY, DeviceInfo.channel, UMConfigure.DEVICE_TYPE_PHONE, UMENG_APP_MESSAGE_SECRET)
        UMConfigure.setLogEnabled(false)
    }

    fun getAppLaunchTaskManager(): AppLaunchTaskManagerImpl = mAppLaunchTask

    val appLaunchTask: AppLaunchTaskManagerImpl get() = mAppLaunchTask

    /**
     * MMKV is initialized first so the later steps can read it.
     */
    private fun startApp() {
        initMmkv()
        LocalMessageBus.instance.post(3)
        initSocialSdk()
        mAppLaunchTask.startTasks()
    }

    private fun initUtils() {
        LogUtils.getConfig().setLogSwitch(false)
    }

    private fun preInitUmeng() {
        UMConfigure.preInit(this, UMENG_APP_KEY, DeviceInfo.channel)
    }

    private fun initDialogX() {
        DialogX.init(this)
    }

    private fun initMmkv() {
        MMKV.initialize(this)
    }

    /**
     * Connect, read and write each time out after 180 seconds, and NO_PROXY bypasses any system
     * proxy.
     */
    private fun initRxHttp() {
        RxHttpPlugins.init(
            OkHttpClient.Builder()
                .connectTimeout(180L, TimeUnit.SECONDS)
                .readTimeout(180L, TimeUnit.SECONDS)
                .writeTimeout(180L, TimeUnit.SECONDS)
                .addInterceptor(ApiInterceptor())
                .proxy(Proxy.NO_PROXY).build()
        ).setOnParamAssembly { httpParams ->
            run {
                httpParams.addHeader("Platform", "android")
                httpParams.addHeader("Version", AppUtils.version)
                httpParams.addHeader("Channel", DeviceInfo.channel)
                // Read on every request; if no LoginInfo is stored or its token is null, the
                // header is an empty string.
                httpParams.addHeader("Access-Token", MMKV.defaultMMKV().decodeParcelable(KEY_LOGIN_INFO, LoginInfo::class.java, null)?.token.orEmpty())
                httpParams.addHeader("Package", AppUtils.packageName)
                // Read when each request is assembled, so values loaded asynchronously by initOaid
                // show up once they are ready.
                httpParams.addHeader("oaid", InitOaidTask.OAIDUtil.instance.oaid)
                httpParams.addHeader("ua", InitOaidTask.OAIDUtil.instance.userAgent)
            }
        }.setConverter(
            GsonConverter.create(GsonBuilder()
                .registerTypeAdapterFactory(CustomTypeAdapterFactory())
                .create()
            )
        ).setCache(File(externalCacheDir, "RxHttpCache"), (10 * 1024 * 1024).toLong())
    }

    /**
     * @description: 样式
     * */
    private fun initStyles() {
        // The empty, error and loading layouts are global defaults for every state layout that
        // does not set its own.
        StateConfig.emptyLayout = R.layout.layout_empty
        StateConfig.errorLayout = R.layout.layout_network
        StateConfig.loadingLayout = R.layout.layout_loading
    }

    /**
     * @description: 上拉与下拉样式配置
     * */
    companion object {
        /**
         * Reading it before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var mGlobalContext: App

        /** The other names the code reads the application by. */
        @get:JvmName("instanceValue")
        val instance: App get() = mGlobalContext

        /**
         * The JvmName on each getter keeps it from clashing on the JVM with the explicit
         * getInstance and getGlobalApp functions below.
         */
        @get:JvmName("globalAppValue")
        val globalApp: App get() = mGlobalContext

        @JvmStatic
        fun getInstance(): App = mGlobalContext

        @JvmStatic
        fun getGlobalApp(): App = mGlobalContext

        @JvmStatic
        fun appContext(): Context = mGlobalContext

        /**
         * KEY_AGREEMENT is read through AppConfigStore, while KEY_LOGIN_INFO is the MMKV key
         * holding the parcelable LoginInfo used for the token header.
         */
        private const val KEY_AGREEMENT = "KEY_AGREEMENT"
        private const val KEY_LOGIN_INFO = "LOGIN_INFO"
        private const val QQ_APP_ID = "YOUR_QQ_APP_ID"
        private const val QQ_APP_KEY = "YOUR_QQ_APP_KEY"
        private const val WX_APP_ID = "YOUR_WX_APP_ID"
        private const val WX_APP_SECRET = "YOUR_WX_APP_SECRET"
        private const val UMENG_APP_KEY = "YOUR_UMENG_APP_KEY"
        private const val UMENG_APP_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET"
        private const val MI_PUSH_APP_KEY = "YOUR_MI_PUSH_APP_ID"
        private const val MI_PUSH_APP_KEY_SECRET = "YOUR_MI_PUSH_APP_KEY"

        private fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            return RefreshHeaderImpl(context)
        }

        private fun createRefreshFooter(context: Context, layout: RefreshLayout) : RefreshFooter {
            // Accent and primary colour are set to the same value.
            return ClassicsFooter(context).setAccentColor(Color.parseColor("#f7971c")).setPrimaryColor(Color.parseColor("#f7971c"))
        }

        /**
         * Runs when the App class is initialized, which is before onCreate, so every
         * SmartRefreshLayout without its own header or footer uses these factories. loadLibrary
         * throws UnsatisfiedLinkError if the library cannot be found.
         */
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout -> createRefreshHeader(context,layout) }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout -> createRefreshFooter(context,layout) }
            System.loadLibrary("msaoaidsec")
        }

        /**
         * Forwards to the private startApp and is called from the agreement observer in onCreate.
         */
        private fun startAppFrom(app: App) {
            app.startApp()
        }
    }

    /**
     * Registers four vendor push channels and runs inside initSocialSdk before UMConfigure.init.
     */
    private fun registerPush() {
        HuaWeiRegister.register(this)
        MiPushRegistar.register(this, MI_PUSH_APP_KEY, MI_PUSH_APP_KEY_SECRET,false)
        VivoRegister.register(this)
        HonorRegister.register(this)
    }
}
