package com.aldavan.copywriting.network.request;

/**
 * 使用功能的请求
 */
public interface AbsFeatureUseReq {
}
