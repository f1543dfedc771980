/*
 * Declares the suspend calls for app-wide data: the home payload as a raw string, base parameters,
 * goods lists, update info, client configuration as an untyped Gson JsonObject, and the pay status
 * of an order looked up by goods id. Each method reports errors either through a throwable
 * callback or through a LoadingDialog, and callers must pass whichever one that method takes.
 */
package com.aldavan.copywriting.repository

import com.aldavan.copywriting.network.RequestExceptionHandlerImpl
import com.aldavan.copywriting.network.response.BaseParams
import com.aldavan.copywriting.network.response.GoodsResp
import com.aldavan.copywriting.network.response.JustSuccessResponse
import com.aldavan.copywriting.network.response.OrderResult
import com.aldavan.copywriting.network.response.UpdateInfo
import com.google.gson.JsonObject

import unnamed.LoadingDialog

/**
 * Every call returns null when its request fails. home, baseParams, addTrialCountWhenPraised and
 * saleGoodsList default to a no-op callback, and goodsList defaults its dialog to
 * RequestExceptionHandlerImpl.getInstance().
 */
interface ICommonRepository {
    /**
     * Kotlin overrides inherit these default values and may not redeclare them, so every
     * implementation uses them whenever a caller omits the argument; the goodsList default
     * getInstance() is evaluated again on each such call.
     */
    suspend fun home(callback: (Throwable) -> Unit = HomeCallback): String?

    suspend fun baseParams(callback: (Throwable) -> Unit = BaseParamsCallback): BaseParams?

    suspend fun addTrialCountWhenPraised(callback: (Throwable) -> Unit = AddTrialCountWhenPraisedCallback): JustSuccessResponse?

    suspend fun saleGoodsList(callback: (Throwable) -> Unit = {}): GoodsResp?

    suspend fun goodsList(loadingDialog: LoadingDialog = RequestExceptionHandlerImpl.getInstance()): GoodsResp?

    suspend fun getUpdateInfo(loadingDialog: LoadingDialog): UpdateInfo?

    suspend fun clientConfig(loadingDialog: LoadingDialog): JsonObject?

    suspend fun checkPayStatus(goodsId: String, loadingDialog: LoadingDialog): OrderResult?
}
