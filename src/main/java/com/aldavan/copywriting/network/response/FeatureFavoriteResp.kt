/*
 * Response to a favorite toggle; isFavorite() is true only when is_collection equals 1.
 */
package com.aldavan.copywriting.network.response

import com.google.gson.annotations.SerializedName

data class FeatureFavoriteResp(
    @SerializedName("is_collection")
    val isCollection: Int
) {

    fun isFavorite() = isCollection == 1;
}
