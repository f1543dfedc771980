/*
 * Response wrapping a list of WorksItem entries read from the JSON key rows; the constructor
 * throws on a null list.
 */
package com.aldavan.copywriting.network.response;

import com.aldavan.copywriting.bean.WorksItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WorksListResp {
    private final List<WorksItem> rows;

    public WorksListResp(List<WorksItem> rows) {
        Intrinsics.checkNotNullParameter(rows, "rows");
        this.rows = rows;
    }

    public final List<WorksItem> getRows() {
        return this.rows;
    }
}
