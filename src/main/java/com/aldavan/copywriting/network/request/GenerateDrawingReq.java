/*
 * Request body asking for a drawing from a text prompt plus two numeric choices; the prompt must
 * not be null.
 */
package com.aldavan.copywriting.network.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GenerateDrawingReq implements BaseReq {
    /**
     * Gson sends reteId under dimension_id and styleId under model_id, so the field names can
     * change freely while these keys fix the wire format.
     */
    @SerializedName("dimension_id")
    private final int reteId;
    @SerializedName("model_id")
    private final int styleId;
    private final String prompt;

    public GenerateDrawingReq(int reteId, int styleId, String prompt) {
        Intrinsics.checkNotNullParameter(prompt, "prompt");
        this.reteId = reteId;
        this.styleId = styleId;
        this.prompt = prompt;
    }

    public final String getPrompt() {
        return this.prompt;
    }

    public final int getReteId() {
        return this.reteId;
    }

    public final int getStyleId() {
        return this.styleId;
    }
}
