/*
 * Empty request type with no fields; it implements no request marker interface.
 */
package com.aldavan.copywriting.network.request;

public final class QuestionListReq {
}
