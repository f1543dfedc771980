/*
 * Drives a VIP purchase flow. It loads goods lists from the common repository into observable
 * state, creates an order on the server and hands that order to WeChat or Alipay, then asks the
 * server whether payment went through. The order returned by /order/createOrder carries a url that
 * is either parsed as WeChat pay parameters or passed unchanged to Alipay's PayTask. Once a
 * payment is handed off, the order is kept in orderResp, so recheckPendingOrder can query its
 * status later. A server status of 2 publishes paySuccess and refreshes user details on a separate
 * IO scope.
 */
package com.aldavan.copywriting.viewmodel

import android.app.Activity
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.alipay.sdk.app.PayTask
import com.aldavan.copywriting.R
import com.aldavan.copywriting.app.App
import com.aldavan.copywriting.exception.RequestLogicException
import com.aldavan.copywriting.ext.toRequestMap
import com.aldavan.copywriting.network.request.MakeOrderReq
import com.aldavan.copywriting.network.response.GoodsResp
import com.aldavan.copywriting.network.response.MakeOrderResp
import com.aldavan.copywriting.repository.ICommonRepository
import com.aldavan.copywriting.repository.IUserRepository
import com.aldavan.copywriting.repository.impl.CommonRepositoryImpl
import com.aldavan.copywriting.repository.impl.UserRepositoryImpl
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.IOException
import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

import unnamed.BaseViewModel
import unnamed.ErrorCallback
import unnamed.SettableLiveData

class VipViewModel : BaseViewModel() {

    private val commonRepository: ICommonRepository = CommonRepositoryImpl()
    private val userRepository: IUserRepository = UserRepositoryImpl()
    private val mutableGoodsList = SettableLiveData<List<GoodsResp.Goods>>()
    /**
     * Read-only view of the goods list; it is written only by goodsList(), after one row has been
     * marked as checked.
     */
    val goodsList: LiveData<List<GoodsResp.Goods>> = mutableGoodsList

    // 使用一个可变内部变量记录当前选中的商品
    var selectedGoods: GoodsResp.Goods? = null
        /**
         * setSelectedGoods is the public way to change this. saleGoodList sets it to the first
         * sale item, or to null when the sale rows are empty.
         */
        private set

    private val mutablePaySuccess = SettableLiveData<Boolean>()
    val paySuccess: LiveData<Boolean> = mutablePaySuccess
    /**
     * Set only once a payment has been handed off: after sendReq for WeChat, or just before payV2
     * for Alipay. It stays null when the WeChat parameters parse to an empty map.
     */
    private var orderResp: MakeOrderResp? = null
    /**
     * Has its own SupervisorJob on the IO dispatcher and is not tied to viewModelScope, so the
     * user refresh started after payment does not end when the ViewModel scope is cancelled. A
     * failing child also does not cancel its siblings.
     */
    val mAppCoroutineScope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }


    fun setSelectedGoods(value: GoodsResp.Goods?) {
        selectedGoods = value
    }

    /**
     * Does nothing until an order has been recorded. Each call re-queries the same orderSn.
     */
    fun recheckPendingOrder() {
        orderResp?.apply {
            checkPayResult(orderSn)
        }
    }

    /**
     * payMethod 1 selects WeChat and 2 selects Alipay. Any other value still creates the order on
     * the server but starts no payment.
     */
    fun makeOrderAndPay(goods: GoodsResp.Goods, payMethod: Int, activity: Activity): Job {

        return viewModelScope.launch {
            showLoading()

            val order = RxHttp
                .postJson("/order/createOrder")
                .addAll(
                    MakeOrderReq(
                        goods.id,
                        payMethod,
                        goods.price
                    ).toRequestMap()
                )
                .toAwaitResponse<MakeOrderResp>()
                .tryAwait {
                    // When the request fails, tryAwait runs this handler and returns null, which
                    // ends the coroutine at the null check below.
                    hideLoading()
                    when (it) {
                        is RequestLogicException -> {
                            showToast(it.errorMsg)
                        }
                        is IOException -> {
                            showNetworkError()
                        }
                    }
                }
            // Loading has already been hidden in the error handler.
            if (order == null) return@launch
            hideLoading()

            // 1：微信支付，2：支付宝
            when (payMethod) {
                1 -> {
                    try {
                        payWithWeChat(order)
                    } catch (e: Exception) {
                        showToast(App.globalApp.getString(R.string.call_alipay_failed))
                        hideLoading()
                    }
                }
                2 -> {
                    try {
                        aliPay(order, activity)
                    } catch (e: Exception) {
                        showToast(App.globalApp.getString(R.string.call_alipay_failed))
                        hideLoading()
                    }
                }
            }
        }
    }

    fun saleGoodList(): Job {
        return viewModelScope.launch {
            val recommendList = commonRepository.saleGoodsList()
            if (recommendList == null) {
                return@launch
            }
            setSelectedGoods(recommendList.rows.firstOrNull())
        }
    }

    fun goodsList(): Job {
        return viewModelScope.launch {
            val goodsCategoryList = commonRepository.goodsList()
            if (goodsCategoryList == null) {
                return@launch
            }
            // Marks the second row as the default choice before publishing, so observers see the
            // flag. For example, rows [A, B, C] leave B checked; with a single row, no row is
            // marked.
            goodsCategoryList.rows.getOrNull(1)?.let { it.isCheck = true }
            mutableGoodsList.update(goodsCategoryList.rows)
        }
    }

    /// ---------------------- 内部逻辑 ----------------------- ///

    // 刷新某些用户相关的信息
    private fun refreshUserInfoByPayment(): Job {
        return mAppCoroutineScope.launch {
            userRepository.userDetailByServer()
        }
    }

    private fun payWithWeChat(order: MakeOrderResp) {
        // The url holds key=value pairs joined by "&". Splitting with limit 2 keeps any further
        // "=" inside the value, so "sign=ab=" gives key "sign" and value "ab=". Pairs with an
        // empty key are skipped.
        val list = order.url.split("&")
        val map: MutableMap<String, String> = HashMap()
        for (i in list.indices) {
            val items = list[i].split("=", limit = 2).toTypedArray()
            if (!TextUtils.isEmpty(items[0])) {
                map[items[0]] = items[1]
            }
        }

        // With no parameters, no request is sent and orderResp stays unset, so recheckPendingOrder
        // has nothing to check.
        if (map.isEmpty()) {
            return
        }

        // Keys are looked up exactly as lowercase names, so the server's url must use those
        // spellings.
        val api = WXAPIFactory.createWXAPI(App.globalApp, map["appid"])
        val request = PayReq()
        request.appId = map["appid"]
        request.partnerId = map["partnerid"]
        request.prepayId = map["prepayid"]
        request.packageValue = map["package"]
        request.nonceStr = map["noncestr"]
        request.timeStamp = map["timestamp"]
        request.sign = map["sign"]
        api.sendReq(request)

        orderResp = order
    }

    private fun checkPayResult(orderSn: String): Job {
        return viewModelScope.launch {
            // The coroutine proceeds only if an order is recorded, even though the serial is
            // passed in separately.
            val order = orderResp
            if (order != null) {
                showLoading()
                // Waits three seconds before querying the server for the payment status.
                delay(3000)

                val result = commonRepository.checkPayStatus(orderSn, object : ErrorCallback {
                    override fun onError(e: Throwable) {
                        hideLoading()
                        when (e) {
                            is RequestLogicException -> {
                                showToast(e.errorMsg)
                            }
                            is IOException -> {
                                showNetworkError()
                            }
                        }
                    }
                })

                // A null result means the error callback has already hidden loading and shown a
                // message.
                if (result == null) return@launch
                hideLoading()
                // 2：支付成功
                if (result.status == 2) {
                    mutablePaySuccess.update(true)
                    // Started on mAppCoroutineScope without waiting; the result is not used here.
                    refreshUserInfoByPayment()
                } else {
                    showToast("未支付成功：${result.status}")
                }
            }
        }
    }

    private fun aliPay(order: MakeOrderResp, activity: Activity): Job {
        // payV2 blocks until the Alipay flow returns, so this work runs on the IO dispatcher.
        return viewModelScope.launch(Dispatchers.IO) {
            val alipay = PayTask(activity)
            orderResp = order
            val result = alipay.payV2(order.url, true)
            val resultStatus: String? = result.get("resultStatus")

            // A missing or empty resultStatus is reported as a failed call, with no server check.
            if (resultStatus == null || resultStatus.isEmpty()) {
                showToast("${App.globalApp.getString(R.string.call_alipay_failed)}")
                return@launch
            }

            when (resultStatus) {
                "6001" -> {
                    showToast(App.globalApp.getString(com.aldavan.copywriting.R.string._hint_pay_cancel))
                }
                "6002" -> {
                    showToast("${App.globalApp.getString(com.aldavan.copywriting.R.string._hint_not_alipay_client)}")
                }
                "9000" -> {
                    // Only this code leads to checkPayResult; the server status still decides
                    // whether paySuccess is published.
                    checkPayResult(order.orderSn)
                }
                else -> {
                    showToast("支付失败：$resultStatus")
                }
            }
        }
    }
}
