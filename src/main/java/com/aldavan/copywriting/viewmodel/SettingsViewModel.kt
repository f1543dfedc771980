/*
 * Downloads the APK for a new app version at most once per version and publishes its Uri together
 * with the force flag. A record stored in MMKV under the version string is checked first, and if
 * its file still exists the saved Uri is published with no network request. Otherwise RxHttp
 * streams the URL through a dedicated OkHttp client into a file made by the download factory. It
 * then saves a new record under the version and publishes. A failed download hides loading and
 * shows an error instead of publishing.
 */
package com.aldavan.copywriting.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldavan.copywriting.app.App
import com.aldavan.copywriting.bean.ApkDownloadRecord
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import java.net.Proxy
import java.util.concurrent.TimeUnit
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp
import unnamed.Android10DownloadFactory
import unnamed.AppUtils
import unnamed.BaseViewModel

class SettingsViewModel : BaseViewModel() {
    //发布新版本完成
    private val mutableDownloadState = MutableLiveData<Pair<Boolean, Uri?>>()
    /**
     * First is the isForce value passed to downloadNewApp, second is the Uri of the downloaded
     * APK.
     */
    val downloadState: LiveData<Pair<Boolean, Uri?>> = mutableDownloadState

    //APK下载工厂
    private val android10DownloadFactory by lazy {
        // Lazy, so the timestamped name such as AppName_<millis>.apk is fixed at first use and
        // shared by later downloads from this view model.
        Android10DownloadFactory(
            App.appContext(),
            AppUtils.getAppName() + "_" + System.currentTimeMillis() + ".apk",
            null
        )
    }
    //OkHttp
    private val downloadOkHttpClient by lazy {
        // Connect, read and write each time out after 15 seconds, and requests bypass any system
        // proxy.
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)//连接时长
            .readTimeout(15, TimeUnit.SECONDS)//读时长
            .writeTimeout(15, TimeUnit.SECONDS)//写时长
            .proxy(Proxy.NO_PROXY)//不设置代理
            .build()
    }

    fun downloadNewApp(isForce: Boolean, version: String, url: String) =
        viewModelScope.launch {

            //展示loading
            showLoading()
            //从MMKV获取下载记录，是否已经下载过，并且安装包存在
            val downloadRecord =
                MMKV.defaultMMKV().decodeParcelable(version, ApkDownloadRecord::class.java)
            // Both checks are needed: a record whose APK file was deleted falls through and
            // downloads again.
            if (downloadRecord != null && downloadRecord.apkFileExist()) {
                //看看以前是否下载过，如果下载过直接回显完成
                hideLoading()
                //发布下载完成
                mutableDownloadState.value = Pair(isForce, downloadRecord.apkFileUri)
                return@launch
            }

            //下载新版本安装包
            RxHttp.get(url)
                .setOkClient(downloadOkHttpClient)
                .toFlow(android10DownloadFactory)
                .catch {
                    // On failure downloadState is not updated, so observers only see the error.
                    hideLoading()
                    showError("新版下载失败，请稍后重试", true, true)
                }
                .collect {

                    //收集完毕
                    hideLoading()
                    //在MMKV保存已下载的新版本
                    MMKV.defaultMMKV().encode(version, ApkDownloadRecord(version, it))
                    //发布下载完成
                    mutableDownloadState.value = Pair(isForce, it)
                }
        }
}
