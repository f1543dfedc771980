/*
 * Holds a single integer id and, unlike the other requests here, does not implement BaseReq.
 */
package com.aldavan.copywriting.network.request

data class WorksDetailReq(val id: Int)
