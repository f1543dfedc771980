/*
 * Lists goods with current and original price, where isCheck is mutable so a parsed item's
 * selection can be toggled.
 */
package com.aldavan.copywriting.network.response

import com.google.gson.annotations.SerializedName

data class GoodsResp(
    val rows: List<Goods>
) {
    data class Goods(
        val id: Int,
        val type: Int,
        val name: String,
        val price: Float,
        @SerializedName("original_price")
        val originalPrice: Float,
        val label: String,
        val hot: Int,
        var isCheck: Boolean
    )
}
