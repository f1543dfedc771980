/*
 * Response wrapping Feature items; the field is named feature, but Gson reads it from the JSON key
 * rows, so the annotation must stay.
 */
package com.aldavan.copywriting.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureResp {
    @SerializedName("rows")
    private final List<Feature> feature;

    public FeatureResp(List<Feature> feature) {
        Intrinsics.checkNotNullParameter(feature, "feature");
        this.feature = feature;
    }

    public final List<Feature> getFeature() {
        return this.feature;
    }
}
