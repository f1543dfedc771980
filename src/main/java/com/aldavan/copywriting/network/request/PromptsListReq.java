/*
 * Paged request listing prompts under one tag, sent as tag_id with the inherited page and limit.
 */
package com.aldavan.copywriting.network.request;

import com.google.gson.annotations.SerializedName;

public final class PromptsListReq extends BasePageReq {
    @SerializedName("tag_id")
    private final int id;

    public PromptsListReq(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }
}
