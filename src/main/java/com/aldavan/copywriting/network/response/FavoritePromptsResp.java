/*
 * Response to a favorite action: a favorite state flag read from isCollection and a count read
 * from collection.
 */
package com.aldavan.copywriting.network.response;

import com.google.gson.annotations.SerializedName;

public final class FavoritePromptsResp {
    @SerializedName(value = "isCollection")
    private final int favorite;
    @SerializedName(value = "collection")
    private final int favoriteCount;

    public FavoritePromptsResp(int favorite, int favoriteCount) {
        this.favorite = favorite;
        this.favoriteCount = favoriteCount;
    }

    public final int getFavorite() {
        return this.favorite;
    }

    public final int getFavoriteCount() {
        return this.favoriteCount;
    }

    /**
     * Only state 2 counts as favorited; 1 or any other value returns false.
     */
    public final boolean isFavorite() {
        return this.favorite == 2;
    }
}
