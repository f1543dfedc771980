/*
 * Report request with a numeric reason and content; otherReasonStr defaults to an empty string.
 */
package com.aldavan.copywriting.network.request

data class ReplyReportReq(val reason: Int, val content: String, val otherReasonStr: String = "")
    : BaseReq
