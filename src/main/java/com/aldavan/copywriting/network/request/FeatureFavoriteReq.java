/*
 * Request body carrying one feature id, serialized under the key ability_id, for a favorite
 * action.
 */
package com.aldavan.copywriting.network.request;

import com.google.gson.annotations.SerializedName;

public final class FeatureFavoriteReq implements BaseReq {
    @SerializedName("ability_id")
    private final int id;

    public FeatureFavoriteReq(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }
}
