/*
 * Paged request for features filtered by a category string sent as theme; the no-arg super
 * constructor supplies page 1 and limit 20.
 */
package com.aldavan.copywriting.network.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureReq extends BasePageReq {
    @SerializedName("theme")
    private final String classify;

    public FeatureReq(String classify) {
        Intrinsics.checkNotNullParameter(classify, "classify");
        this.classify = classify;
    }

    public final String getClassify() {
        return this.classify;
    }
}
