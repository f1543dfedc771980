/*
 * Backs the AI drawing screens: it pages works lists per classify id, streams a drawing generation
 * over server-sent events, saves a work's image to the gallery or hands it out for sharing, and
 * reports works. List request objects and cached lists are keyed by classifyId, and results are
 * posted as (classifyId, value) pairs so one observer can serve several categories. Generation
 * builds a form POST and opens an EventSource on a dedicated OkHttp client, and the listener turns
 * each event into toasts, an error code or a new WorksItem. Saving and sharing first look for the
 * image in Glide's disk cache by URL, then fall back to a network download into the app cache
 * directory. Most work runs on Dispatchers.IO, so LiveData is updated with postValue.
 */
package com.aldavan.copywriting.viewmodel

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper
import com.drake.statelayout.Status
import com.google.gson.reflect.TypeToken
import com.aldavan.copywriting.R
import com.aldavan.copywriting.app.App
import com.aldavan.copywriting.network.ApiConfig
import com.aldavan.copywriting.network.RequestExceptionHandlerImpl
import com.aldavan.copywriting.network.request.DrawingWorksListReq
import com.aldavan.copywriting.network.request.GenerateDrawingReq
import com.aldavan.copywriting.network.request.ReportDrawingReq
import com.aldavan.copywriting.network.response.BaseResponse
import com.aldavan.copywriting.network.response.DrawingResp
import com.aldavan.copywriting.network.response.JustSuccessResponse
import com.aldavan.copywriting.network.response.LoginInfo
import com.aldavan.copywriting.network.response.WorksListResp
import com.aldavan.copywriting.bean.WorksItem
import com.aldavan.copywriting.repository.IDrawingRepository
import com.aldavan.copywriting.repository.impl.DrawingRepositoryImpl
import com.blankj.utilcode.util.GsonUtils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Type
import java.net.Proxy
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import unnamed.AppUtils
import unnamed.BaseViewModel
import unnamed.DeviceInfo
import unnamed.FileExt
import unnamed.ImageCacheKey
import unnamed.LocalMessageBus
import unnamed.getUserDetail

class BaseAiDrawingViewModel : BaseViewModel() {

    /**
     * Created on first use; the list, image download and report calls all go through this
     * repository.
     */
    private val mDrawingWorksRepository: IDrawingRepository by lazy { DrawingRepositoryImpl() }

    /**
     * Holds every page loaded so far per classifyId. The list failure handler reads it to choose
     * ERROR or CONTENT, so clearing it changes what a failed request shows.
     */
    val drawingWorksCache = mutableMapOf<Int, MutableList<WorksItem>>()

    /**
     * Each value carries the classifyId with a snapshot copy of that category's whole accumulated
     * list, not only the latest page.
     */
    private val drawingWorksListData = MutableLiveData<Pair<Int, List<WorksItem>>>()

    val drawingWorksListLiveData: LiveData<Pair<Int, List<WorksItem>>> = drawingWorksListData

    // 各分类列表的加载状态
    private var loadingData = MutableLiveData<Pair<Int, Boolean>>()

    /**
     * In the code here this is only posted with false, from the list request's failure handler.
     */
    val loadingLiveData: LiveData<Pair<Int, Boolean>> = loadingData

    // 各分类状态布局的状态
    private var statusData = MutableLiveData<Pair<Int, Status>>()

    val worksStatusLiveData: LiveData<Pair<Int, Status>> = statusData

    // 列表请求req, one per classifyId so each keeps its own page
    private val drawingWorksListReqs = mutableMapOf<Int, DrawingWorksListReq>()

    // 下载到本地的文件
    private val downloadedFileData = MutableLiveData<File>()

    val downloadedFileLiveData: LiveData<File> = downloadedFileData

    // 生成的作品
    private val generatedWorksData = MutableLiveData<WorksItem>()

    val generatedWorksLiveData: LiveData<WorksItem> = generatedWorksData

    /**
     * Built once and reused to parse every SSE event's data string into BaseResponse<DrawingResp>.
     */
    val replyTypeToken: Type by lazy { object : TypeToken<BaseResponse<DrawingResp>>() {}.type }

    /**
     * Receives the server's error code from a failure body or from any event whose code is
     * non-zero.
     */
    val errorCodeData = MutableLiveData<Int>()

    val errorCodeLiveData: LiveData<Int> = errorCodeData

    /**
     * Holds the current generation stream so a new call or onCleared can cancel it.
     */
    private var eventSource: EventSource? = null

    // OkHttp客户端（用于SSE请求）
    // 直接连接目标服务器，不使用代理
    val mSSEOkHttpClient: OkHttpClient by lazy {
        // Built from a fresh Builder, so no interceptors are configured on it; that is why
        // generateDrawing sets every header on the request itself.
        OkHttpClient.Builder()
            .connectTimeout(180, TimeUnit.SECONDS)      // 连接超时：180秒
            .readTimeout(180, TimeUnit.SECONDS)         // 读取超时：180秒（SSE需要长连接）
            .writeTimeout(180, TimeUnit.SECONDS)        // 写入超时：180秒
            .proxy(Proxy.NO_PROXY)                       // 禁用代理，确保直接连接
            .build()
    }

    /**
     * 拉取绘画作品列表（分页），按 classifyId 缓存数据并发射列表与状态
     */
    fun drawingWorksList(isRefresh: Boolean, classifyId: Int) =
        viewModelScope.launch(Dispatchers.IO) {
            // Keeping one request per classifyId keeps page counters apart: loading category 3
            // twice moves only its page from 1 to 2 to 3, while other categories keep their own.
            val drawingWorksListReq = drawingWorksListReqs.getOrPut(classifyId) { DrawingWorksListReq(classifyId) }
            // 刷新时页码重置为1
            if (isRefresh) {
                // The page only advances after a successful response, so a failed load-more asks
                // for the same page next time.
                drawingWorksListReq.page = 1
            }
            // 更新分类标识
            drawingWorksListReq.classify = classifyId

            // 调用接口获取作品列表
            val drawingWorks: WorksListResp? = mDrawingWorksRepository.worksList(
                drawingWorksListReq
            ) {
                // The trailing lambda handles a request exception: it ends loading for this
                // category and picks a status from what is already cached before passing the
                // exception on.
                loadingData.postValue(Pair(classifyId, false))
                // 按 classifyId 判断缓存中是否存在数据
                if (drawingWorksCache[classifyId]?.isEmpty() != false) {
                    statusData.postValue(Pair(classifyId, Status.ERROR))
                } else {
                    statusData.postValue(Pair(classifyId, Status.CONTENT))
                }
                RequestExceptionHandlerImpl.getInstance().handleException(it)
            }
            // A null result leaves page, cache and status untouched; any status change came from
            // the failure lambda.
            if (drawingWorks == null) return@launch

            // 请求成功
            refreshingData.postValue(false)
            // 页码自增
            drawingWorksListReq.page++

            // 按 classifyId 获取缓存列表，不存在则创建
            val list = drawingWorksCache.getOrPut(classifyId) { mutableListOf() }
            // Clearing happens only after a successful response, so a failed refresh keeps the old
            // items. Example: 20 items cached, refresh returns 10 rows, list becomes those 10.
            if (isRefresh) {
                list.clear()
            }
            list.addAll(drawingWorks.rows)
            // The copy keeps emitted lists from changing when later pages are appended to the
            // cached list on an IO thread.
            val cacheList = ArrayList(list)
            // 发射更新后的列表（含 classifyId 标识）
            drawingWorksListData.postValue(Pair(classifyId, cacheList))

            // 按 classifyId 更新状态
            if (list.isNotEmpty()) {
                // Status follows the whole list, so a load-more page with zero rows still reports
                // CONTENT when earlier pages exist.
                statusData.postValue(Pair(classifyId, Status.CONTENT))
            } else {
                statusData.postValue(Pair(classifyId, Status.EMPTY))
            }
        }

    /**
     * AI绘画
     */
    fun generateDrawing(req: GenerateDrawingReq) =
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is hidden only in onFailure, on a non-zero event code, or when an event
            // reports isDone == 2.
            showLoading()
            // Form fields map reteId to dimension_id, styleId to model_id and pass the prompt as
            // is.
            val requestBody = FormBody.Builder()
                .add("dimension_id", req.reteId.toString())
                .add("model_id", req.styleId.toString())
                .add("prompt", req.prompt)
                .build()
            // The token is read from the parcelable stored under LOGIN_INFO in MMKV; with no
            // stored login the header is sent as an empty string.
            val request: Request = Request.Builder()
                .url(ApiConfig.BASE + "/fromTon/createPicture")
                .addHeader("Content-Type", "application/json")
                .addHeader("Platform", "android")
                .addHeader("Version", AppUtils.getAppVersionName())
                .addHeader("Channel", DeviceInfo.getChannel())
                .addHeader(
                    "Access-Token",
                    MMKV.defaultMMKV().decodeParcelable("LOGIN_INFO", LoginInfo::class.java, null)?.token
                        ?: ""
                )
                .addHeader("Package", AppUtils.getAppPackageName())
                .addHeader("Accept", "text/event-stream")
                .post(requestBody).build()
            // These callbacks run on OkHttp's threads rather than the coroutine, which is why
            // every LiveData update here uses postValue.
            val eventSourceListener: EventSourceListener = object : EventSourceListener() {
                override fun onFailure(
                    eventSource: EventSource,
                    t: Throwable?,
                    response: Response?,
                ) {
                    hideLoading()
                    // With no response, only loading is hidden: no toast and no error code.
                    if (response == null) return
                    val body: ResponseBody = response.body ?: return
                    // The whole body is read as one string and handled only if it starts with
                    // "data: "; substring(6) drops that six-character prefix before JSON parsing.
                    // A parse or key error is caught and ignored.
                    var data: String = body.string()
                    if (data.startsWith("data: ")) {
                        try {
                            data = data.substring(6)
                            val jsonObject = JSONObject(data)
                            val errCode = jsonObject.getInt("code")
                            val errMsg = jsonObject.getString("msg")
                            //toast错误信息
                            showToast(errMsg, true, true)
                            errorCodeData.postValue(errCode)
                        } catch (_: Exception) {
                        }
                    }
                }

                override fun onEvent(
                    eventSource: EventSource,
                    id: String?,
                    type: String?,
                    data: String,
                ) {
                    // Empty data events are skipped without touching loading state.
                    if (TextUtils.isEmpty(data)) return
                    val replyResp: BaseResponse<DrawingResp> =
                        GsonUtils.fromJson(data, replyTypeToken)
                    val drawingResp: DrawingResp? = replyResp.data
                    // Any non-zero code ends handling of this event after loading is hidden, the
                    // msg is toasted and the code posted; the branches below add a second message
                    // for some codes.
                    if (replyResp.code != 0) {
                        hideLoading()
                        showToast(replyResp.msg)
                        errorCodeData.postValue(replyResp.code)
                        if (replyResp.code == 201 || replyResp.code == 202 ||
                            replyResp.code == 400 || replyResp.code == 404
                        ) {
                            // With data present, a non-empty replaceReply wins over the fixed
                            // fallback; without data, a non-empty msg wins over it.
                            val sensitiveMsg = if (drawingResp != null) {
                                if (drawingResp.replaceReply.isNullOrEmpty()) {
                                    "AI 有点累，请稍后再试！\uD83D\uDE25"
                                } else {
                                    drawingResp.replaceReply
                                }
                            } else {
                                if (replyResp.msg.isNullOrEmpty()) "AI 有点累，请稍后再试！\uD83D\uDE25" else replyResp.msg
                            }
                            //显示错误信息
                            showToast(sensitiveMsg, true, true)
                        } else if (replyResp.code == 2001) {
                            // For 2001 with a non-empty msg, the fixed text is toasted and then
                            // msg; with an empty msg the fixed text is toasted once.
                            var trialMsg = "试用已结束，欢迎开通会员后再来尝试～"
                            if (!replyResp.msg.isNullOrEmpty()) {
                                showToast(trialMsg, true, true)
                                trialMsg = replyResp.msg
                            }
                            showToast(trialMsg, true, true)
                        }
                        return
                    }
                    //绘画成功
                    if (drawingResp?.isDone == 2) {
                        // Only isDone == 2 finishes the generation; events with other values leave
                        // loading shown and wait for the next event.
                        hideLoading()
                        // A finished event with an empty img posts no work and leaves the trial
                        // count unchanged.
                        val img = drawingResp.img ?: ""
                        if (img.isNotEmpty()) {
                            // 通知生成的作品
                            generatedWorksData.postValue(WorksItem(0, img, "", req.prompt))
                            // 更新本地存储的用户信息
                            val mmkv = MMKV.defaultMMKV()
                            // A VIP user returns from the block before saving or notifying. For
                            // others, trial drops by one only when canTrial() is true (3 becomes
                            // 2), but the detail is saved and the bus notified either way.
                            mmkv.getUserDetail()?.apply {
                                if (this.isVip()) return
                                if (this.canTrial()) {
                                    this.trial -= 1
                                }
                                MMKV.defaultMMKV().encode("USER_DETAIL", this)
                                // 通过消息总线通知试用次数已更新
                                LocalMessageBus.getInstance().post(2)
                            }
                        }
                    }
                }

                override fun onOpen(eventSource: EventSource, response: Response) {
                }

                override fun onClosed(eventSource: EventSource) {
                }
            }
            // Each call cancels and replaces the stored stream, so only the latest one runs.
            eventSource?.cancel()
            // The factory binds the stream to the SSE client, and newEventSource starts the
            // request at once; callbacks then arrive on the listener.
            eventSource = EventSources.createFactory(mSSEOkHttpClient)
                .newEventSource(request, eventSourceListener)
        }

    /**
     * 根据文件类型在缓存目录下创建新文件并下载网络图片，
     * 下载成功后通过 downloadSuccess 回调返回下载好的文件。
     * 此方法供“生成的作品下载相关”方法调用
     */
    private fun downloadWorksByNet(url: String, downloadSuccess: (File) -> Unit) =
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            // The query string is cut off before the extension is found. Example: "a.PNG?w=1"
            // gives path "a.PNG" and extension ".png".
            val end = url.indexOf("?")
            val index = if (end == -1) {
                url.length
            } else end
            val path = url.substring(0, index)
            //根据文件名称生成文件类型
            val extension =
                FileExt.getExtension(path)?.let {
                    // Only the png and webp spellings listed are kept; every other extension, or
                    // none, becomes ".jpg".
                    when (it) {
                        ".png", ".PNG" -> {
                            ".png"
                        }

                        ".WEBP", ".webp" -> {
                            ".webp"
                        }

                        else -> {
                            ".jpg"
                        }
                    }
                } ?: ".jpg"
            // The name is the current time in milliseconds plus the chosen extension, inside the
            // app cache directory.
            val destFile = File(
                App.getInstance().cacheDir,
                "${System.currentTimeMillis()}${extension}"
            )
            //下载网络图片
            val downloadResult = mDrawingWorksRepository.downloadWorks(
                url, destFile.absolutePath
            )
            hideLoading()
            // Success needs both a non-empty result from the repository and the destination file
            // on disk; otherwise a toast is shown and the callback is skipped.
            if (!downloadResult.isNullOrEmpty() && destFile.exists()) {
                downloadSuccess.invoke(destFile)
            } else {
                showToast(
                    App.getInstance().getString(R.string.noWorksImageFile)
                )
            }
        }

    /**
     * 下载作品
     */
    fun downloadWorks(url: String) =
        viewModelScope.launch(Dispatchers.IO) {
            // Looks the URL up in the shared Glide disk cache through ImageCacheKey before any
            // network work.
            val imageCacheKey = ImageCacheKey(url)
            val imageCacheFile: File? = photoDiskCache.get(imageCacheKey)
            if (imageCacheFile == null) {
                //未缓存则先下载文件再进行保存操作
                downloadWorksByNet(url) {
                    saveToGallery(it)
                }
            } else {
                if (imageCacheFile.exists()) {
                    val toPath = File(
                        App.getInstance().cacheDir,
                        "${System.currentTimeMillis()}.jpg"
                    )
                    // renameTo moves the cached file out of the disk cache into cacheDir under a
                    // new .jpg name; if the move fails the image is downloaded instead.
                    val success = imageCacheFile.renameTo(toPath)
                    if (success) {
                        saveToGallery(toPath)
                    } else {
                        //有缓存文件，但重命名失败，则重新下载后再保存到系统相册中
                        downloadWorksByNet(url) {
                            saveToGallery(it)
                        }
                    }
                } else {
                    //未缓存则先下载文件再进行保存操作
                    downloadWorksByNet(url) {
                        saveToGallery(it)
                    }
                }
            }
        }

    /**
     * 将下载好的文件保存到系统相册中
     */
    private fun saveToGallery(file: File) {
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH is only set on Android 10 (Q) and later; earlier versions use
            // MediaStore's default location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + "/Camera"
                )
            }
        }
        val contentResolver: ContentResolver = App.getInstance().contentResolver
        val uri: Uri? =
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        // A null uri means MediaStore refused the insert, so nothing is copied and the failure
        // toast is shown.
        if (uri != null) {
            contentResolver.openOutputStream(uri).use { outputStream ->
                FileInputStream(file).use { inputStream ->
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // Copies in 1024-byte chunks until read returns -1 at end of file; both
                    // streams are closed by use.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream?.write(buffer, 0, bytesRead)
                    }
                    showToast("图片已保存至相册")
                }
            }
        } else {
            showToast("图片保存失败，请稍后再试", true, true)
        }
    }

    /**
     * 通过URL先判断Glide缓存中是否存在所需文件，
     * 若存在则直接将文件移动到缓存目录下并通知分享；
     * 否则下载文件后再通知分享。
     */
    fun shareWorks(url: String) {
        // Unlike downloadWorks, the cache lookup and rename run on the caller's thread; only the
        // download branch runs in a coroutine.
        val imageCacheKey = ImageCacheKey(url)
        val imageCacheFile: File? = photoDiskCache.get(imageCacheKey)
        if (imageCacheFile != null && imageCacheFile.exists()) {
            val toPath = File(
                App.getInstance().cacheDir,
                "${System.currentTimeMillis()}.jpg"
            )
            val success = imageCacheFile.renameTo(toPath)
            // When the rename fails, no file is posted and no download is tried.
            if (success) {
                //分享action
                downloadedFileData.postValue(toPath)
            }
        } else {
            downloadWorksByNet(url) {
                //分享action
                downloadedFileData.postValue(it)
            }
        }
    }

    /**
     * 举报作品
     */
    fun reportWorks(reason: Int, worksUrl: String, reportReasonTxt: String? = null) =
        viewModelScope.launch(Dispatchers.IO) {
            // The request carries reason + 1, so a reason of 0 is sent as 1.
            val req = ReportDrawingReq(reason + 1, worksUrl, reportReasonTxt)
            showLoading()
            // The error lambda is empty; a failed request only yields a null result.
            val reportResult: JustSuccessResponse? = mDrawingWorksRepository.reportDrawing(req) { }
            hideLoading()
            // Only a result with code 0 shows the server's message; anything else, null included,
            // shows the fixed thanks text.
            if (reportResult != null && reportResult.code == 0) {
                showToast(reportResult.msg.orEmpty(), false, true)
            } else {
                showToast("感谢您的反馈，我们将尽快处理", false, false)
            }
        }

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops the stream so its listener posts nothing after the ViewModel is
        // cleared.
        eventSource?.cancel()
    }

    /**
     * The cache is opened over Glide's photo cache directory with the size given here, and
     * downloadWorks and shareWorks read from it.
     */
    companion object {
        // One cache over Glide's photo cache directory for the whole process, opened on first use.
        private val photoDiskCache by lazy { DiskLruCacheWrapper.create(Glide.getPhotoCacheDir(App.getInstance()), 262144000L) }
    }
}
