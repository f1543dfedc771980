/*
 * Describes a version check result: the version, change text, an update method code and an
 * optional download URL read from download_url. The method code drives both checks: a value above
 * 1 means an update exists, and exactly 3 means it is forced.
 */
package com.aldavan.copywriting.network.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateInfo {
    private final String content;
    @SerializedName(value = "download_url")
    private final String downloadUrl;
    @SerializedName(value = "update_method")
    private final int updateMethod;
    private final String version;

    public UpdateInfo(String version, String content, int updateMethod, String downloadUrl) {
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(content, "content");
        this.version = version;
        this.content = content;
        this.updateMethod = updateMethod;
        this.downloadUrl = downloadUrl;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final int getUpdateMethod() {
        return this.updateMethod;
    }

    public final String getVersion() {
        return this.version;
    }

    public final boolean haveUpdate() {
        // For example, method 2 gives an optional update, 3 a forced one, and 1 or less none.
        return this.updateMethod > 1;
    }

    public final boolean isForceUpdate() {
        return this.updateMethod == 3;
    }

    public UpdateInfo(String version, String content, int updateMethod, String downloadUrl, int mask, DefaultConstructorMarker marker) {
        // Bit 8 of mask means no URL was given, so the URL is stored as null.
        this(version, content, updateMethod, (mask & 8) != 0 ? null : downloadUrl);
    }
}
