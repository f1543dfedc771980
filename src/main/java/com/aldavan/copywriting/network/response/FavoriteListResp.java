/*
 * Response wrapping the favorited Prompts entries, read from the JSON key rows; the constructor
 * rejects a null list.
 */
package com.aldavan.copywriting.network.response;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteListResp {
    private final List<Prompts> rows;

    public FavoriteListResp(List<Prompts> rows) {
        Intrinsics.checkNotNullParameter(rows, "rows");
        this.rows = rows;
    }

    public final List<Prompts> getRows() {
        return this.rows;
    }
}
