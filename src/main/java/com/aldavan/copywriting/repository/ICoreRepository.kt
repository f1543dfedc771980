package com.aldavan.copywriting.repository

import com.aldavan.copywriting.network.request.BaseReq
import com.aldavan.copywriting.network.request.FavoritePromptsReq
import com.aldavan.copywriting.network.request.FeatureDetailReq
import com.aldavan.copywriting.network.request.LikePromptsReq
import com.aldavan.copywriting.network.request.PromptsDetailReq
import com.aldavan.copywriting.network.request.PromptsListReq
import com.aldavan.copywriting.network.request.RoleCreateEditReq
import com.aldavan.copywriting.network.request.RoleRemoveReq

import unnamed.LoadingDialog

/**
 * Results are typed Any?, so callers cast them. Only removeRole, getCreatedRoleList and
 * favoriteFeature default their callback, to an empty lambda. featureDetail takes a LoadingDialog
 * rather than a callback.
 */
interface ICoreRepository {

    /**
     * roleList, roleDetail, faqList, userInfo and favoriteList take no callback or dialog, so a
     * caller cannot hand them an error handler.
     */
    suspend fun roleList(): Any?

    suspend fun roleDetail(): Any?

    suspend fun faqList(): Any?

    suspend fun userInfo(): Any?

    suspend fun promptsList(req: PromptsListReq, callback: (Throwable) -> Unit): Any?

    suspend fun promptsDetail(req: PromptsDetailReq, callback: (Throwable) -> Unit): Any?

    suspend fun featureDetail(req: FeatureDetailReq, loadingDialog: LoadingDialog): Any?

    suspend fun favoriteList(): Any?

    suspend fun favoritePrompts(req: FavoritePromptsReq, callback: (Throwable) -> Unit): Any?

    suspend fun likePrompts(req: LikePromptsReq, callback: (Throwable) -> Unit): Any?

    suspend fun createRote(req: RoleCreateEditReq, callback: (Throwable) -> Unit): Any?

    suspend fun editRole(req: RoleCreateEditReq, callback: (Throwable) -> Unit): Any?

    suspend fun removeRole(req: RoleRemoveReq, callback: (Throwable) -> Unit = {}): Any?

    suspend fun getCreatedRoleList(callback: (Throwable) -> Unit = {}): Any?

    suspend fun favoriteFeature(req: BaseReq, callback: (Throwable) -> Unit = {}): Any?

    suspend fun featureList(callback: (Throwable) -> Unit): Any?
}
