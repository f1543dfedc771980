/*
 * Request body that holds only an integer role id, as a BaseReq.
 */
package com.aldavan.copywriting.network.request

data class RoleRemoveReq(val id: Int) : BaseReq
