/*
 * Base request body holding paging fields page and limit, which subclasses inherit and serialize
 * alongside their own fields.
 */
package com.aldavan.copywriting.network.request;

public class BasePageReq implements BaseReq {

    private int page;
    private int limit;

    public BasePageReq() {
        // Defaults to page 1 with 20 items per page.
        this(1, 20);
    }

    public BasePageReq(int page, int limit) {
        this.page = page;
        this.limit = limit;
    }

    public final int getLimit() {
        return limit;
    }

    public final int getPage() {
        return page;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setPage(int page) {
        this.page = page;
    }
}
