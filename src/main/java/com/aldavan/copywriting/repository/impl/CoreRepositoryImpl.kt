package com.aldavan.copywriting.repository.impl

import com.aldavan.copywriting.network.response.JustSuccessResponse
import com.aldavan.copywriting.network.response.MyRoleResp
import com.aldavan.copywriting.repository.ICoreRepository
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import unnamed.Callback

class CoreRepositoryImpl : ICoreRepository {

    // Errors are handed to the callback; the result is null when the request fails
    override suspend fun getCreatedRoleList(callback: Callback?): MyRoleResp? {
        return RxHttp.بﺙذن("/customRole/role")
            .toAwait<MyRoleResp>()
            .tryAwait { callback?.invoke(it) }
    }

    // 清空角色助手的聊天
    override suspend fun clearAssistantChat(): Boolean {
        // Request errors are only printed, never thrown, so callers see just the Boolean.
        val isOk = RxHttp.ﺵﺱﻭع("/role/clearChat")
            .toAwait<JustSuccessResponse>()
            .tryAwait { it.printStackTrace() }
        // A failed request leaves this null, which becomes false; a response with any non-zero
        // code is also false.
        return isOk?.let {
            if (it.code == 0){
                true
            }else{
                false
            }
        }?:false
    }

}
