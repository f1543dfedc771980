/*
 * Declares the suspend calls for the app's content: listing prompts, showing their detail,
 * favoriting and liking them; a hot list of features plus per-feature detail and favoriting; roles
 * that can be created, edited, removed and listed; the user profile, the FAQ and clearing the
 * assistant chat. The two cache methods return Unit, so they hand no data back to their caller.
 */
package com.aldavan.copywriting.repository

import com.aldavan.copywriting.network.request.BaseReq
import com.aldavan.copywriting.network.request.FavoritePromptsReq
import com.aldavan.copywriting.network.request.FeatureDetailReq
import com.aldavan.copywriting.network.request.LikePromptsReq
import com.aldavan.copywriting.network.request.PromptsDetailReq
import com.aldavan.copywriting.network.request.PromptsListReq
import com.aldavan.copywriting.network.request.RoleCreateEditReq
import com.aldavan.copywriting.network.request.RoleRemoveReq
import com.aldavan.copywriting.network.response.FaqResp
import com.aldavan.copywriting.network.response.FavoritePromptsResp
import com.aldavan.copywriting.network.response.FeatureDetailResp
import com.aldavan.copywriting.network.response.FeatureFavoriteResp
import com.aldavan.copywriting.network.response.FeatureResp
import com.aldavan.copywriting.network.response.JustSuccessResponse
import com.aldavan.copywriting.network.response.LikePromptsResp
import com.aldavan.copywriting.network.response.MyRoleResp
import com.aldavan.copywriting.network.response.Prompts
import com.aldavan.copywriting.network.response.PromptsListResp
import com.aldavan.copywriting.network.response.RoleResp
import com.aldavan.copywriting.network.response.UserDetail

import unnamed.LoadingDialog

/**
 * A failed request gives null, its error handed to the callback (or the LoadingDialog handler of
 * featureDetail). removeRole, getCreatedRoleList and favoriteFeature default their callback to an
 * empty lambda, the others to the shared no-op callbacks of this package.
 */
interface ICoreRepository {

    /**
     * roleList, hotFeatureList, userInfo, cacheFeatureListFromServer, cacheHotFeatureList and
     * clearAssistantChat take no callback or dialog, so a caller cannot hand them an error handler.
     */
    suspend fun roleList(): RoleResp?

    suspend fun hotFeatureList(): FeatureResp

    /**
     * Unlike hotFeatureList above, whose return type is non-null and so must give a FeatureResp or
     * throw on failure, userInfo signals failure with null.
     */
    suspend fun userInfo(): UserDetail?

    suspend fun promptsList(req: PromptsListReq, callback: (Throwable) -> Unit = PromptsListCallback): PromptsListResp?

    suspend fun promptsDetail(req: PromptsDetailReq, callback: (Throwable) -> Unit = PromptsDetailCallback): Prompts?

    suspend fun featureDetail(req: FeatureDetailReq, loadingDialog: LoadingDialog): FeatureDetailResp?

    suspend fun cacheFeatureListFromServer()

    /**
     * favoritePrompts through editRole take a request object plus a callback; createRote and
     * editRole share RoleCreateEditReq, so only the method chosen tells the implementation whether
     * to create or edit, and both report success alone through JustSuccessResponse.
     */
    suspend fun favoritePrompts(req: FavoritePromptsReq, callback: (Throwable) -> Unit = FavoritePromptsCallback): FavoritePromptsResp?

    suspend fun likePrompts(req: LikePromptsReq, callback: (Throwable) -> Unit = LikePromptsCallback): LikePromptsResp?

    suspend fun createRote(req: RoleCreateEditReq, callback: (Throwable) -> Unit = CreateRoleCallback): JustSuccessResponse?

    suspend fun editRole(req: RoleCreateEditReq, callback: (Throwable) -> Unit = EditRoleCallback): JustSuccessResponse?

    suspend fun removeRole(req: RoleRemoveReq, callback: (Throwable) -> Unit = {}): JustSuccessResponse?

    suspend fun getCreatedRoleList(callback: (Throwable) -> Unit = {}): MyRoleResp?

    suspend fun favoriteFeature(req: BaseReq, callback: (Throwable) -> Unit = {}): FeatureFavoriteResp?

    suspend fun faq(callback: (Throwable) -> Unit = FaqCallback): FaqResp?

    suspend fun cacheHotFeatureList()

    /**
     * Returns a non-null Boolean and takes no callback, so the caller sees only that value or a
     * thrown exception.
     */
    suspend fun clearAssistantChat(): Boolean
}
