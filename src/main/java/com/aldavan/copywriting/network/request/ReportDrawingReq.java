/*
 * Request body reporting a drawing by its URL, with a numeric reason and an optional free-text
 * reason sent as other_reason.
 */
package com.aldavan.copywriting.network.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReportDrawingReq implements BaseReq {
    private final int reason;
    private final String url;
    @SerializedName(value = "other_reason")
    private String otherReason;

    public ReportDrawingReq(int reason, String url, String otherReason) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.reason = reason;
        this.url = url;
        this.otherReason = otherReason;
    }

    public final String getOtherReason() {
        return this.otherReason;
    }

    public final int getReason() {
        return this.reason;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setOtherReason(String otherReason) {
        this.otherReason = otherReason;
    }

    public ReportDrawingReq(int reason, String url, String otherReason, int mask, DefaultConstructorMarker marker) {
        // Bit 4 of mask marks otherReason as omitted, so it becomes null; for example, mask 4 with
        // the text "x" still yields null.
        this(reason, url, (mask & 4) != 0 ? null : otherReason);
    }
}
