/*
 * Holds the main screen's UI state as LiveData: a feedback flag read from the home response, toast
 * text and the result of an APK download. The ViewModel registers with LocalMessageBus when
 * created and unregisters in onCleared, and bus messages can refresh or clear the feedback flag.
 * Downloads are cached in MMKV under the version string, so a version whose APK file still exists
 * is not fetched again.
 */
package com.aldavan.copywriting.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldavan.copywriting.app.App
import com.aldavan.copywriting.bean.ApkDownloadRecord
import com.aldavan.copywriting.repository.ICommonRepository
import com.aldavan.copywriting.repository.impl.CommonRepositoryImpl
import com.aldavan.copywriting.usercase.task.NotificationCheckTask
import com.tencent.mmkv.MMKV
import com.umeng.message.PushAgent
import java.net.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.json.JSONObject
import rxhttp.toDownloadFlow
import rxhttp.wrapper.param.RxHttp
import unnamed.Android10DownloadFactory
import unnamed.AppUtils
import unnamed.BaseViewModel
import unnamed.LocalMessageBus

class MainViewModel : BaseViewModel(), LocalMessageBus.LocalMessageListener {
    private val mutableToast = MutableLiveData<String>()
    val toast: LiveData<String> = mutableToast
    private val mutableFeedback = MutableLiveData<Boolean>()
    val feedback: LiveData<Boolean> = mutableFeedback
    private val mICommonRepository: ICommonRepository by lazy { CommonRepositoryImpl() }

    private val mutableDownloadState = MutableLiveData<Pair<Boolean, Uri>>()
    val downloadState: LiveData<Pair<Boolean, Uri>> = mutableDownloadState

    /**
     * Each timeout is 60 seconds, and Proxy.NO_PROXY makes the download connect directly even if a
     * system proxy is set.
     */
    private val mDownloadOkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .proxy(Proxy.NO_PROXY)
            .build()
    }

    /**
     * The file name is built once, on first use, so every download by this ViewModel gets the same
     * appName_timestamp.apk name.
     */
    private val mAndroid10DownloadFactory by lazy {
        Android10DownloadFactory(
            App.globalApp,
            AppUtils.appName() + "_" + System.currentTimeMillis() + ".apk",
            null
        )
    }

    init {
        // This registration is undone in onCleared, which keeps the bus from calling a cleared
        // ViewModel.
        LocalMessageBus.getInstance().register(this)
    }

    fun home() = viewModelScope.launch {
        // A null home response ends the coroutine and leaves the feedback value unchanged.
        val homeStr = mICommonRepository.home { } ?: return@launch
        try {
            val count = JSONObject(homeStr).getJSONObject("data").getInt("feedback_count")
            // The flag is true only for a count of exactly 2, so 1 or 3 both give false; a JSON
            // error leaves the old value.
            mutableFeedback.value = (count == 2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun downloadNewApp(isForce: Boolean, version: String, url: String) = viewModelScope.launch {
        if (isForce) forceUpdate()
        // Reuse the apk already downloaded for this version
        val record = MMKV.defaultMMKV()
            .decodeParcelable(version, ApkDownloadRecord::class.java, null)
        // If a record exists but its file is gone, the code falls through to a fresh download.
        if (record != null && record.apkFileExist()) {
            resetDownloadState()
            mutableDownloadState.value = Pair(isForce, record.apkFileUri)
            return@launch
        }
        RxHttp.get(url)
            .setOkClient(mDownloadOkHttpClient)
            .toDownloadFlow(mAndroid10DownloadFactory)
            .catch {
                resetDownloadState()
                toast("新版下载失败，请稍后重试", forceClose = true, hasExitActivity = true)
            }.collect {
                resetDownloadState()
                // Saving the record under the version makes the next call with that version take
                // the reuse path above.
                MMKV.defaultMMKV().encode(version, ApkDownloadRecord(version, it))
                mutableDownloadState.value = Pair(isForce, it)
            }
    }

    override fun onCleared() {
        super.onCleared()
        LocalMessageBus.getInstance().unregister(this)
    }

    fun checkNotification() {
        val checkTask = NotificationCheckTask()
        App.globalApp.appLaunchTask.addTask(checkTask)
    }

    fun initPush() {
        PushAgent.getInstance(App.globalApp).onAppStart()
    }

    /**
     * Message types other than 2 and 4 are ignored.
     */
    override fun onEvent(localMessage: LocalMessageBus.LocalMessage) {
        // 2 refreshes the feedback state, 4 clears it
        when (localMessage.type) {
            2 -> home()
            4 -> mutableFeedback.value = false
        }
    }
}
