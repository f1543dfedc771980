/*
 * Request body naming an order for a status check; the serial is sent as out_trade_no, unlike
 * CheckPayReq, which sends order_sn.
 */
package com.aldavan.copywriting.network.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class OrderCheckReq implements BaseReq {
    @SerializedName("out_trade_no")
    private final String orderSn;

    public OrderCheckReq(String orderSn) {
        Intrinsics.checkNotNullParameter(orderSn, "orderSn");
        this.orderSn = orderSn;
    }

    public final String getOrderSn() {
        return this.orderSn;
    }
}
