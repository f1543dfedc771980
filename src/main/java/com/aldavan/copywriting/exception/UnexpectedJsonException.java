/*
 * Signals JSON that did not parse into the expected bean, always with code CODE_UN_EXPECTED_JSON
 * and an empty message.
 */
package com.aldavan.copywriting.exception;

import androidx.annotation.NonNull;

/**
 * 返回的json未解析为预期bean
 */
public final class UnexpectedJsonException extends RequestLogicException {

    public UnexpectedJsonException(@NonNull String originJsonStr) {
        super(CODE_UN_EXPECTED_JSON, "", originJsonStr);
    }

}
