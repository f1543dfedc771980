/*
 * Response for a finished drawing, pairing the image string read from gen_img with the prompt
 * text; the constructor rejects null for either.
 */
package com.aldavan.copywriting.network.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DrawingResultResp {
    @SerializedName(value = "gen_img")
    private final String img;
    private final String prompt;

    public DrawingResultResp(String img, String prompt) {
        Intrinsics.checkNotNullParameter(img, "img");
        Intrinsics.checkNotNullParameter(prompt, "prompt");
        this.img = img;
        this.prompt = prompt;
    }

    public final String getImg() {
        return this.img;
    }

    public final String getPrompt() {
        return this.prompt;
    }
}
