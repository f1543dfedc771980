/*
 * Sets up the device-identifier SDK and reports attribution once. executeSuspend reads a PEM
 * certificate from assets and passes it to MdidSdkHelper.InitCert. Only if that returns true does
 * it call InitSdk with this object as listener, and it sets isSuccess on the matching code. The
 * SDK then calls onSupport, which keeps the supplier and copies its oaid into the OAIDUtil
 * singleton when supported and not limited. Unless the MMKV "ATTRIBUTION" flag is already set,
 * onSupport then starts an IO coroutine that calls /index/attribution.
 */
package com.aldavan.copywriting.usercase.task

import android.webkit.WebView
import com.blankj.utilcode.util.ThreadUtils
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.aldavan.copywriting.app.App
import com.aldavan.copywriting.network.response.BaseResponse
import com.aldavan.copywriting.network.response.JustSuccessResponse
import com.aldavan.copywriting.usercase.UseCase
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import rxhttp.retry
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class InitOaidTask : UseCase(), IIdentifierListener{

    companion object

    /**
     * Keeps the last supplier given to onSupport, which may be null.
     */
    private var supplier : IdSupplier? = null

    class OAIDUtil private constructor() {

        companion object {
            /**
             * One shared instance, created on first access under a lock.
             */
            val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OAIDUtil() }
        }

        /**
         * Stays empty until onSupport gets a supplier that is supported and not limited.
         */
        var oaid = ""
        var userAgent = ""
            private set

        fun loadUserAgentAsync() {
            // The WebView is built on the UI thread, so userAgent stays empty until the posted
            // runnable runs; reads right after this call may see "".
            ThreadUtils.runOnUiThread(Runnable {
                val webView = WebView(App.mGlobalContext)
                userAgent = webView.settings.userAgentString
            })
        }

    }

    override fun onSupport(idSupplier: IdSupplier?) {

        supplier = idSupplier

        idSupplier?.run {
            if (isSupported && !isLimited){
                OAIDUtil.instance.oaid = oaid
            }
        }

        idSupplier?.run {

            // The flag is written only after a success code, so a failed request is tried again on
            // a later onSupport call.
            if (MMKV.defaultMMKV().decodeBool("ATTRIBUTION",false)){
                return
            }

            val mAppCoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

            mAppCoroutineScope.launch {

                // Retries up to twice, 5000 ms apart, only for IOException; tryAwait gives null on
                // failure, which skips the success check.
                RxHttp.get("/index/attribution").toAwait<JustSuccessResponse>().retry(2, 5*1000) {
                    it is IOException
                }.tryAwait {

                }?.run {
                    if (code == BaseResponse.STATUS_CODE_SUCCESS) {
                        MMKV.defaultMMKV().encode("ATTRIBUTION",true)
                    }
                }
            }

        }

    }

    fun readCertificate(): String {
        try {
            val assetManager = App.mGlobalContext.assets
            val inputStream = assetManager.open("com.aldavan.copywriting.cert.pem")
            val reader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()
            var line: String?
            // Closing the reader closes the asset stream too, on success and on error.
            reader.use {
                while (reader.readLine().also { line = it } != null) {
                    // Each line gets "\n" appended, so a non-empty result ends with a newline.
                    stringBuilder.append(line).append("\n")
                }
            }
            return stringBuilder.toString()
        } catch (e: IOException) {
        }
        return ""
    }

    override suspend fun executeSuspend() {

        // 初始化证书
        if (MdidSdkHelper.InitCert(App.mGlobalContext, readCertificate())) {
            try {
                // Any exception from InitSdk is swallowed and leaves isSuccess unchanged.
                val errCode = MdidSdkHelper.InitSdk(App.mGlobalContext, false, true, false, false,this)
                // 返回1008610时标记成功
                if (errCode == 1008610) {
                    isSuccess = true
                }
            } catch (e: java.lang.Exception) {
            }

        }
    }

}
