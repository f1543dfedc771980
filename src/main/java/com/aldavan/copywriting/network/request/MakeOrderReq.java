/*
 * Request body for creating an order: a goods id sent as good_id, a pay channel sent as mode, and
 * a price.
 */
package com.aldavan.copywriting.network.request;

import com.google.gson.annotations.SerializedName;

public final class MakeOrderReq implements BaseReq {
    @SerializedName("good_id")
    private final int goodsId;
    @SerializedName("mode")
    private final int payChannel;
    /**
     * Price has no annotation, so Gson sends it under its field name, price.
     */
    private final float price;

    public MakeOrderReq(int goodsId, int payChannel, float price) {
        this.goodsId = goodsId;
        this.payChannel = payChannel;
        this.price = price;
    }

    public final int getGoodsId() {
        return this.goodsId;
    }

    public final int getPayChannel() {
        return this.payChannel;
    }

    public final float getPrice() {
        return this.price;
    }
}
