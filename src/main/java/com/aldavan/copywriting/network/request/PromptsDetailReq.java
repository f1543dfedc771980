/*
 * Paged request for one prompt's details, carrying the prompt id as tip_id on top of page and
 * limit.
 */
package com.aldavan.copywriting.network.request;

import com.google.gson.annotations.SerializedName;

public final class PromptsDetailReq extends BasePageReq {
    @SerializedName("tip_id")
    private final int id;

    public PromptsDetailReq(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }
}
