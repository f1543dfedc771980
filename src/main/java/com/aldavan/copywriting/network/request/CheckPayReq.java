/*
 * Request body naming an order by its serial, sent as order_sn.
 */
package com.aldavan.copywriting.network.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CheckPayReq {
    @SerializedName("order_sn")
    private final String orderSn;

    public CheckPayReq(String orderSn) {
        // The Kotlin null check throws at once when the order serial is null.
        Intrinsics.checkNotNullParameter(orderSn, "orderSn");
        this.orderSn = orderSn;
    }

    public final String getOrderSn() {
        return this.orderSn;
    }
}
