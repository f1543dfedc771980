/*
 * Request body creating a work from prompt text plus style and size ids; all three fields are
 * serialized under their own names, with no annotations, and prompts may not be null.
 */
package com.aldavan.copywriting.network.request;

import kotlin.jvm.internal.Intrinsics;

public final class WorksCreateReq implements BaseReq {
    private final String prompts;
    private final int style;
    private final int size;

    public WorksCreateReq(String prompts, int style, int size) {
        Intrinsics.checkNotNullParameter(prompts, "prompts");
        this.prompts = prompts;
        this.style = style;
        this.size = size;
    }

    public final String getPrompts() {
        return this.prompts;
    }

    public final int getSize() {
        return this.size;
    }

    public final int getStyle() {
        return this.style;
    }
}
