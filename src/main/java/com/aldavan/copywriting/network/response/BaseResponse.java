/*
 * Generic response envelope of a status code, a message and a typed payload; STATUS_CODE_SUCCESS
 * names zero as the success code.
 */
package com.aldavan.copywriting.network.response;

public class BaseResponse<T> {

    public final static int STATUS_CODE_SUCCESS = 0;

    private final int code;
    private final String msg;
    private final T data;

    public BaseResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Data may be null, because the constructor does not check it.
     */
    public final T getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }
}
