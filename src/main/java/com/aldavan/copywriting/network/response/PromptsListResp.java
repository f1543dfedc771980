/*
 * Response wrapping a list of PromptsItem entries read from the JSON key rows; a null list is
 * rejected at construction.
 */
package com.aldavan.copywriting.network.response;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PromptsListResp {
    private final List<PromptsItem> rows;

    public PromptsListResp(List<PromptsItem> rows) {
        Intrinsics.checkNotNullParameter(rows, "rows");
        this.rows = rows;
    }

    public final List<PromptsItem> getRows() {
        return this.rows;
    }
}
