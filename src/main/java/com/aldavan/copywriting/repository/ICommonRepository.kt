package com.aldavan.copywriting.repository

import com.aldavan.copywriting.network.RequestExceptionHandlerImpl

import unnamed.LoadingDialog

/**
 * Every call returns Any?, so callers must cast the result. baseParams and saleGoodsList default
 * to a no-op callback, and goodsList defaults its dialog to
 * RequestExceptionHandlerImpl.getDefault().
 */
interface ICommonRepository {
    suspend fun attribution(callback: (Throwable) -> Unit): Any?

    suspend fun baseParams(callback: (Throwable) -> Unit = {}): Any?

    suspend fun addTrialCountWhenPraised(callback: (Throwable) -> Unit): Any?

    suspend fun saleGoodsList(callback: (Throwable) -> Unit = {}): Any?

    suspend fun goodsList(loadingDialog: LoadingDialog = RequestExceptionHandlerImpl.getDefault()): Any?

    suspend fun goodsCategoryList(loadingDialog: LoadingDialog): Any?

    suspend fun goodsTagList(loadingDialog: LoadingDialog): Any?

    suspend fun goodsDetail(goodsId: String, loadingDialog: LoadingDialog): Any?
}
