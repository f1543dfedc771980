/*
 * Response to a like action, holding a like state flag from isLike and the like count from like.
 */
package com.aldavan.copywriting.network.response;

import com.google.gson.annotations.SerializedName;

public final class LikePromptsResp {
    @SerializedName(value = "isLike")
    private final int isLike;
    @SerializedName(value = "like")
    private final int likeCount;

    public LikePromptsResp(int isLike, int likeCount) {
        this.isLike = isLike;
        this.likeCount = likeCount;
    }

    public final int getLikeCount() {
        return this.likeCount;
    }

    public final int isLike() {
        return this.isLike;
    }

    /**
     * isLike returns the raw flag, while isLiked is true only when that flag equals 2.
     */
    public final boolean isLiked() {
        return this.isLike == 2;
    }
}
