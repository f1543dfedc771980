/*
 * Request body holding a single type string, sent as a BaseReq.
 */
package com.aldavan.copywriting.network.request

data class OSSReq(val type: String) : BaseReq
