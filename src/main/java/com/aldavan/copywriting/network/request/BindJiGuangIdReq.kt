/*
 * Request body that carries one jiGuangId string under that same key.
 */
package com.aldavan.copywriting.network.request

data class BindJiGuangIdReq(
    val jiGuangId: String,
) : BaseReq
