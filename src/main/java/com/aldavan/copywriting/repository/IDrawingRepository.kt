package com.aldavan.copywriting.repository

import com.aldavan.copywriting.network.request.DrawingWorksListReq
import com.aldavan.copywriting.network.request.ReportDrawingReq
import com.aldavan.copywriting.network.response.JustSuccessResponse
import com.aldavan.copywriting.network.response.WorksListResp

/**
 * A failed request gives null. Only downloadWorks defaults its Throwable callback to a no-op.
 */
interface IDrawingRepository {

    /**
     * 下载作品
     */
    suspend fun downloadWorks(
        url: String,
        fileName: String,
        callback: (Throwable) -> Unit = {}
    ): String?

    /**
     * 上报图片状态
     */
    suspend fun reportDrawing(
        req: ReportDrawingReq,
        callback: (Throwable) -> Unit
    ): JustSuccessResponse?

    /**
     * 我的作品列表
     */
    suspend fun worksList(
        req: DrawingWorksListReq,
        callback: (Throwable) -> Unit
    ): WorksListResp?
}
