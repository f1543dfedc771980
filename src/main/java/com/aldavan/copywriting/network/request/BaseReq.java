package com.aldavan.copywriting.network.request;

/**
 * 请求接口体的基础接口，用于标识该对象为请求体
 */
public interface BaseReq {
}
