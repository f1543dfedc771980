package com.aldavan.copywriting.repository

import com.aldavan.copywriting.network.request.DrawingWorksListReq
import com.aldavan.copywriting.network.request.ReportDrawingReq

/**
 * Results come back as Any?, so callers must cast. Only downloadWorks defaults its Throwable
 * callback to a no-op.
 */
interface IDrawingRepository {

    /**
     * 下载作品
     */
    suspend fun downloadWorks(
        url: String,
        fileName: String,
        callback: (Throwable) -> Unit = {}
    ): Any?

    /**
     * 上报图片状态
     */
    suspend fun reportDrawing(
        req: ReportDrawingReq,
        callback: (Throwable) -> Unit
    ): Any?

    /**
     * 我的作品列表
     */
    suspend fun worksList(
        req: DrawingWorksListReq,
        callback: (Throwable) -> Unit
    ): Any?
}
