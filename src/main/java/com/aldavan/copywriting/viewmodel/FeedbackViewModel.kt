/*
 * Backs the feedback screen: it loads the user's past feedback page by page into a growing list,
 * and it submits new feedback with an optional set of images. Loading is driven by feedbackList,
 * which keeps the shared page counter and item list and pushes snapshots through LiveData while
 * switching the state layout. Submission goes through feedback, which checks the text, optionally
 * fetches upload config and uploads the images, then hands off to realFeedback. realFeedback
 * attaches device info, reloads the list on success and raises the submit-success flag until
 * resetSubmitSuccess clears it.
 */
package com.aldavan.copywriting.viewmodel

import android.net.Uri
import android.os.Build
import android.os.FileUtils
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ScreenUtils
import com.drake.statelayout.Status
import com.google.gson.JsonObject
import com.aldavan.copywriting.R
import com.aldavan.copywriting.app.App
import com.aldavan.copywriting.ext.toRequestMap
import com.aldavan.copywriting.network.RequestExceptionHandlerImpl
import com.aldavan.copywriting.network.request.BasePageReq
import com.aldavan.copywriting.network.request.FeedbackRequest
import com.aldavan.copywriting.network.request.OSSReq
import com.aldavan.copywriting.network.response.FeedbackListResp
import com.aldavan.copywriting.network.response.JustSuccessResponse
import com.aldavan.copywriting.network.response.OssResp
import com.aldavan.copywriting.network.response.UserDetail
import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rxhttp.await
import rxhttp.tryAwait
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse
import rxhttp.wrapper.parse.SmartParser
import rxhttp.wrapper.utils.javaTypeOf
import unnamed.AppUtils
import unnamed.BaseViewModel
import unnamed.LocalMessageBus
import unnamed.OssUploader
import unnamed.RootChecker

/**
 * @describe 反馈页面的 ViewModel
 */
class FeedbackViewModel : BaseViewModel() {
    /**
     * Holds the next page to request; feedbackList resets it to 1 on refresh and increments it
     * after every successful load.
     */
    private val pageReq = BasePageReq()
    /**
     * Accumulates rows across pages; it is cleared only by a successful refresh, so a failed
     * refresh keeps the old rows on screen.
     */
    val feedbackItems: MutableList<Any> = ArrayList() // 列表数据
    /**
     * Receives a fresh copy of feedbackItems on each load, so observers never hold the list that
     * later loads mutate.
     */
    private val feedbackListData = MutableLiveData<List<Any>>()
    private val feedbackListLiveData: LiveData<List<Any>> = feedbackListData

    /**
     * Set to true after a submission returns code 0, and it stays true until resetSubmitSuccess is
     * called.
     */
    private val submitSuccessData = MutableLiveData<Boolean>()
    val submitSuccessLiveData: LiveData<Boolean> = submitSuccessData

    /**
     * 构建设备信息字符串
     * 包含设备型号、品牌、操作系统版本等信息，用于反馈时提交
     *
     * @return 格式化的设备信息字符串
     */
    private fun buildDeviceInfo(): String {
        // Any exception from gathering the values below falls back to a fixed text instead of
        // failing the submission.
        return try {
            // 获取设备基本信息
            val brand = RootChecker.brand()
            val model = RootChecker.model()
            val romInfo = RomUtils.getRomInfo()
            val cpuInfoModel = Build.HARDWARE
            val abis = RootChecker.abis()
            
            val abiBuilder = StringBuilder()
            for (abi in abis) {
                // Every ABI gets a trailing comma, so ["arm64-v8a","armeabi-v7a"] becomes
                // "arm64-v8a,armeabi-v7a,".
                abiBuilder.append(abi).append(",")
            }
            
            // 获取屏幕信息
            val screenWidth = ScreenUtils.getScreenWidth()
            val screenHeight = ScreenUtils.getScreenHeight()
            val screenDensity = ScreenUtils.getScreenDensity()
            val screenDensityDpi = ScreenUtils.getScreenDensityDpi()
            
            // 获取应用版本信息
            val appVersionName = AppUtils.getAppVersionName()
            val appVersionCode = AppUtils.getAppVersionCode()
            
            // 获取SDK版本
            val sdkVersionCode = RootChecker.sdkVersion()
            val packageName = AppUtils.getAppPackageName()
            // 构建JSON对象
            val deviceInfo = JsonObject().apply {
                addProperty("brand", brand)
                addProperty("model", model)
                addProperty("RomName", romInfo.name)
                addProperty("RomVersion", romInfo.version)
                addProperty("cpuInfoModel", cpuInfoModel)
                addProperty("abi", abiBuilder.toString())
                addProperty("screenSize", "${screenWidth}x${screenHeight}")
                addProperty("screenDensity", screenDensity.toString())
                addProperty("screenDensityDpi", screenDensityDpi)
                addProperty("sdkVersionCode", sdkVersionCode)
                addProperty("platform", "Android")
                addProperty("appVersionName", appVersionName)
                addProperty("appVersionCode", appVersionCode)
                addProperty("appPackageName", packageName)
                // 添加用户信息
                val sharedPrefs = MMKV.defaultMMKV()
                // The user id and nickname are added only when a UserDetail is stored under this
                // key.
                val userInfo = sharedPrefs.decodeParcelable("USER_DETAIL", UserDetail::class.java, null)
                if (userInfo != null) {
                    addProperty("userId", userInfo.id)
                    addProperty("nickName", userInfo.nickname)
                }
            }
            deviceInfo.toString()
        } catch (e: Exception) {
            "无设备信息"
        }
    }

    /**
     * 加载反馈列表数据
     *
     * @param isRefresh 是否刷新数据
     * @return Job 协程任务
     */
    fun feedbackList(isRefresh: Boolean): Job {
        // The refresh reset happens before the request, so a refresh that fails still leaves the
        // counter at 1.
        return viewModelScope.launch {
            if (isRefresh) {
                pageReq.page = 1
            }

            // 加载反馈列表
            val resp = RxHttp.postJson("/feedback/feedback").addAllQuery(pageReq.toRequestMap())
                .toAwaitResponse<FeedbackListResp>().tryAwait {
                    // tryAwait runs this block on failure and yields null. The layout shows the
                    // error state only when there is nothing to display yet.
                    dismissLoading()
                    stateLayout.showState(if (feedbackItems.isEmpty()) Status.ERROR else Status.CONTENT)
                    RequestExceptionHandlerImpl.getInstance().handleException(it)
                } ?: return@launch
            dismissLoading()
            if (isRefresh) {
                feedbackItems.clear()
            }
            // The counter advances only after success: a refresh requests page 1, leaving the
            // counter at 2 for the next load-more.
            pageReq.page += 1
            feedbackItems.addAll(resp.rows)
            feedbackListData.value = ArrayList(feedbackItems)

            if (feedbackItems.isNotEmpty()) {
                stateLayout.showState(Status.CONTENT)
            } else {
                stateLayout.showState(Status.EMPTY)
            }

            // 发送本地消息
            LocalMessageBus.getInstance().post(4)
        }
    }

    /*
    * 将URI复制到文件
    * 用于处理来自系统选择的图片
    * */
    fun copyUriToFile(uri: Uri, targetFile: File) {
        // Any failure is only printed, so the caller cannot tell whether targetFile was fully
        // written.
        try {
            val contentResolver = App.getGlobalApp().contentResolver
            // If the resolver gives no stream, the method returns before creating the output file.
            val `is` = contentResolver.openInputStream(uri) ?: return
            val os = FileOutputStream(targetFile)
            val bis = BufferedInputStream(`is`)
            // On Android Q and later the platform copy is used; on earlier versions a manual loop
            // copies 1024-byte chunks until read returns -1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                FileUtils.copy(bis, os)
            } else {
                val bos = BufferedOutputStream(os)
                val buffer = ByteArray(1024)
                var read: Int
                while (bis.read(buffer).also { read = it } >= 0) {
                    bos.write(buffer, 0, read)
                    bos.flush()
                }
                bos.close()
            }
            `is`.close()
            os.close()
            bis.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lets the screen clear the success flag so a re-observed true is not handled twice.
     */
    fun resetSubmitSuccess() {
        submitSuccessData.value = false
    }

    /**
     * This launches its own coroutine, so the caller's job can finish before the submission
     * completes. Loading is dismissed here, ending the loading that feedback started.
     */
    private fun realFeedback(content: String, contact: String = "", picUrl: String = "") = viewModelScope.launch {
        val parser = SmartParser.wrap<JustSuccessResponse>(javaTypeOf<JustSuccessResponse>())
        val resp = RxHttp.postJson("/feedback/addFeedBack")
            .addAll(FeedbackRequest(content, buildDeviceInfo(), contact, picUrl).toRequestMap())
            .toAwait(parser)
            .await()
        dismissLoading()

        // A null response shows the generic error; otherwise the server message is always toasted.
        if (resp == null) {
            showError()
        } else {
            showToast(resp.msg.orEmpty(), true, true)
            // Only code 0 reloads the list from page 1 and raises the success flag.
            if (resp.code == 0) {
                feedbackList(true)
                submitSuccessData.value = true
            }
        }
    }

    /**
     * 提交反馈内容
     * 支持文字和图片反馈，图片会先上传后再提交
     *
     * @param content 反馈文字内容
     * @param contact 联系方式
     * @param picList 反馈图片列表
     * @return Job 协程任务
     */
    fun feedback(content: String, contact: String, picList: List<String>) = viewModelScope.launch {
        // An empty text stops the submission before any loading is shown.
        if (TextUtils.isEmpty(content)) {
            showToast(App.getGlobalApp().getString(R.string.err_tip_submit_content))
            return@launch
        }
        showLoading()
        // Without images the submission skips the upload config and the upload entirely.
        if (picList.isEmpty()) {
            realFeedback(content, contact)
            return@launch
        }

        val ossResp = RxHttp.postJson("/config/ossConfig")
            .addAll(OSSReq("feedback").toRequestMap())
            .toAwaitResponse<OssResp>()
            .tryAwait {
                dismissLoading()
                RequestExceptionHandlerImpl.getInstance().handleException(it)
            }

        // A failed config request has already dismissed loading and reported the error in the
        // block above.
        if (ossResp == null) return@launch

        // Loading stays visible through the upload; it ends either in onError or after
        // realFeedback returns.
        OssUploader.upload(picList, ossResp, object : Observer<List<String>> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onError(e: Throwable) {
                dismissLoading()
                showError()
            }

            override fun onComplete() {
            }

            // The uploaded names are joined with commas and the last comma is removed, so
            // ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg".
            override fun onNext(objectNameList: List<String>) {
                var urls = ""
                for (s in objectNameList) {
                    urls = "$urls$s,"
                }
                urls = urls.substring(0, urls.length - 1)
                realFeedback(content, contact, urls)
            }

        })
    }

    /**
     * Exposes only the read-only view of the list snapshots.
     */
    fun getFeedbackListLiveData(): LiveData<List<Any>> = feedbackListLiveData
}
