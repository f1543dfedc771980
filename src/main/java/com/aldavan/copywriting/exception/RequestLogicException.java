/*
 * Carries a logic error reported by the server as a checked exception holding an integer code, a
 * message and the raw JSON text, all fixed at construction. Callers read these through the
 * getters, or call getJsonObj to parse the raw JSON into a bean of their choice.
 */
package com.aldavan.copywriting.exception;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;

/**
 * 服务器返回的逻辑错误
 */
public class RequestLogicException extends Exception {

    /**
     * 接口返回的json数据无法解析成为预期bean
     */
    public final static int CODE_UN_EXPECTED_JSON=4004;

    private final int errorCode;
    private final String errorMsg;
    private final String originJsonStr;

    public RequestLogicException(int errorCode, @NonNull String errorMsg,@NonNull  String originJsonStr) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.originJsonStr = originJsonStr;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final String getErrorMsg() {
        return errorMsg;
    }

    public final String getOriginJsonStr() {
        return originJsonStr;
    }
	 /**
     * 将源json转为Java bean
     * 若源json无法转为bean，返回null
     *
     * @param type 要转为的类型Class
     * @return 转为的bean，若源json无法转为bean，返回null
     */
    public final <T> T getJsonObj(Class<T> type) {
        T errObj = null;
        // Parsing is skipped for a null or empty source, and any Gson failure is swallowed, so
        // both cases return null instead of throwing.
        if (!TextUtils.isEmpty(originJsonStr)) {
            try {
                errObj = GsonUtils.fromJson(originJsonStr, type);
            } catch (Exception ignored) {
            }
        }
        return errObj;
    }

}
