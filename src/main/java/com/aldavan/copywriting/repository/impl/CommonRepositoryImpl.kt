/*
 * Implements ICommonRepository by sending one GET request per method through RxHttp and suspending
 * until the reply is parsed into the declared type. Each failure is caught by tryAwait, so the
 * method returns null and reports the error instead of throwing. Methods taking a lambda pass it
 * every Throwable, while those taking a RequestExceptionHandler forward only Exception subtypes.
 * The class holds no state, so calls need no particular order.
 */
package com.aldavan.copywriting.repository.impl

import com.google.gson.JsonObject
import com.aldavan.copywriting.ext.toRequestMap
import com.aldavan.copywriting.network.request.OrderCheckReq
import com.aldavan.copywriting.network.response.BaseParams
import com.aldavan.copywriting.network.response.GoodsResp
import com.aldavan.copywriting.network.response.JustSuccessResponse
import com.aldavan.copywriting.network.response.OrderResult
import com.aldavan.copywriting.network.response.UpdateInfo
import com.aldavan.copywriting.repository.ICommonRepository
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse
import unnamed.RequestExceptionHandler

class CommonRepositoryImpl:ICommonRepository {

    /**
     * Sends price_type 2 on the shared goods endpoint. The cache mode reads the cache first and
     * goes to the network only if that read fails. The timeout is 10*60*1000 = 600000 ms, which is
     * ten minutes.
     */
    override suspend fun saleGoodsList(exception: (Throwable) -> Unit): GoodsResp? {
        val request = RxHttp.get("/good/good")
            .add("price_type", 2)
            .connectTimeout(10*60*1000)
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)

        return request.toAwaitResponse<GoodsResp>().tryAwait { exception(it) }
    }

    override suspend fun goodsList(requestExceptionHandler: RequestExceptionHandler): GoodsResp? {
        val request = RxHttp.get("/good/good")
            .connectTimeout(10*60*1000)
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)

        // A non-Exception Throwable reaches no handler here, yet the call still returns null.
        return request.toAwaitResponse<GoodsResp>().tryAwait({
            if (it is Exception) requestExceptionHandler.onError(it)
        })
    }

    override suspend fun checkPayStatus(
        id: String,
        requestExceptionHandler: RequestExceptionHandler
    ): OrderResult?{
        val request = RxHttp.get("/order/orderDetail")
            .addAll(OrderCheckReq(id).toRequestMap())

        return request.toAwaitResponse<OrderResult>().tryAwait({
            if (it is Exception) requestExceptionHandler.onError(it)
        })
    }

    override suspend fun baseParams(exception: (Throwable) -> Unit): BaseParams? {
        val request = RxHttp.get("/config/baseParam")

        return request.toAwaitResponse<BaseParams>().tryAwait { exception(it) }
    }

    override suspend fun getUpdateInfo(requestExceptionHandler: RequestExceptionHandler): UpdateInfo? {
        val request = RxHttp.get("/update/softUpdate")

        return request.toAwaitResponse<UpdateInfo>().tryAwait({
            if (it is Exception) requestExceptionHandler.onError(it)
        })
    }

    override suspend fun clientConfig(requestExceptionHandler: RequestExceptionHandler): JsonObject? {
        val request = RxHttp.get("/config/systemConfig")

        // toAwait, unlike toAwaitResponse, parses the body straight into a JsonObject.
        return request.toAwait<JsonObject>().tryAwait {
            if (it is Exception) requestExceptionHandler.onError(it)
        }
    }

    override suspend fun home(exception: (Throwable) -> Unit): String? {
        val request = RxHttp.get("/index/home")

        // The whole body comes back as an unparsed String.
        return request.toAwait<String>().tryAwait { exception(it) }
    }

    override suspend fun addTrialCountWhenPraised(exception: (Throwable) -> Unit): JustSuccessResponse? {
        val request = RxHttp.get("/user/addTrial")

        return request.toAwait<JustSuccessResponse>().tryAwait { exception(it) }
    }

}
