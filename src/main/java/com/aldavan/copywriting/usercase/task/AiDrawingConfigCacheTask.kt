/*
 * Seeds the default MMKV store with AiDrawingConfig.def() under AI_DRAWING_CONFIG only when no
 * config can be decoded there, so a stored config is kept, then marks the task successful.
 */
package com.aldavan.copywriting.usercase.task

import com.aldavan.copywriting.network.response.AiDrawingConfig
import com.aldavan.copywriting.repository.impl.DrawingRepositoryImpl
import com.tencent.mmkv.MMKV
import unnamed.Task

class AiDrawingConfigCacheTask : Task() {

    private val drawingWorksRepository by lazy {
        DrawingRepositoryImpl()
    }

    override suspend fun execute() {

        if (MMKV.defaultMMKV().decodeParcelable("AI_DRAWING_CONFIG", AiDrawingConfig::class.java) == null) {
            MMKV.defaultMMKV().encode("AI_DRAWING_CONFIG", AiDrawingConfig.def())
        }

        setSuccess(true)
    }
}
