/*
 * Response wrapping a list of Faq rows from the JSON key rows; the constructor rejects a null
 * list.
 */
package com.aldavan.copywriting.network.response;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FaqResp {
    private final List<Faq> rows;

    public FaqResp(List<Faq> rows) {
        Intrinsics.checkNotNullParameter(rows, "rows");
        this.rows = rows;
    }

    public final List<Faq> getRows() {
        return this.rows;
    }
}
