/*
 * Sends form posts to list drawing works and to report a drawing, and downloads a work file to a
 * local path. Each call suspends until RxHttp finishes, passes any failure to the caller's
 * callback through tryAwait and returns null instead of throwing. Downloads use their own
 * OkHttpClient, built on first use.
 */
package com.aldavan.copywriting.repository.impl

import com.aldavan.copywriting.ext.toRequestMap
import com.aldavan.copywriting.network.request.DrawingWorksListReq
import com.aldavan.copywriting.network.request.ReportDrawingReq
import com.aldavan.copywriting.network.response.JustSuccessResponse
import com.aldavan.copywriting.network.response.WorksListResp
import com.aldavan.copywriting.repository.IDrawingRepository
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import rxhttp.toAwait
import rxhttp.toDownloadAwait
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

class DrawingRepositoryImpl: IDrawingRepository {
    override suspend fun worksList(req: DrawingWorksListReq, exception: (Throwable) -> Unit): WorksListResp? {
        return RxHttp.postForm("fromTon/picture")
            .addAll(req.toRequestMap())
            .toAwaitResponse<WorksListResp>()
            .tryAwait { exception(it) }
    }

    /**
     * Built once on the first download and reused after that; the 60-second limits and
     * Proxy.NO_PROXY apply only to downloads.
     */
    val mDownloadOkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .proxy(Proxy.NO_PROXY)
            .build()
    }

    // A failed download gets null, and its error goes to the caller's callback.
    override suspend fun downloadWorks(url: String, filePath: String, exception: (Throwable) -> Unit): String? {
        // On success the result is the path of the saved file.
        return RxHttp.get(url)
            .setOkClient(mDownloadOkHttpClient)
            .toDownloadAwait(filePath)
            .tryAwait { exception(it) }
    }

    override suspend fun reportDrawing(req: ReportDrawingReq, exception: (Throwable) -> Unit): JustSuccessResponse? {
       // The request's fields are flattened by toRequestMap into form parameters.
       return RxHttp.postForm("fromTon/report")
               .addAll(req.toRequestMap())
               .toAwait<JustSuccessResponse>()
               .tryAwait { exception(it) }
    }
}
