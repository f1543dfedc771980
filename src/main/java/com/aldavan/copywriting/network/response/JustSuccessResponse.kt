package com.aldavan.copywriting.network.response

/** The envelope of a call that answers no data: code 0 is success, msg says why not. */
data class JustSuccessResponse(val code: Int = -1, val msg: String? = null)
