package com.aldavan.copywriting.usercase.task

import com.aldavan.copywriting.network.response.BaseParams
import com.aldavan.copywriting.repository.ICommonRepository
import com.aldavan.copywriting.repository.impl.CommonRepositoryImpl
import com.tencent.mmkv.MMKV
import unnamed.Task

class BaseParamsTask : Task() {

    private val commonRepository: ICommonRepository = CommonRepositoryImpl()

    override suspend fun execute() {
        val baseParams = commonRepository.baseParams()
        // Success is set before the write and regardless of the fetch result.
        setSuccess(true)
        // A null baseParams falls back to default params, so BASE_PARAMS gets a value on both
        // paths.
        if (baseParams != null) {
            MMKV.defaultMMKV().encode("BASE_PARAMS", baseParams)
        } else {
            MMKV.defaultMMKV().encode("BASE_PARAMS", BaseParams.buildDefault())
        }
    }
}
