package com.aldavan.copywriting.repository.impl

import com.aldavan.copywriting.ext.toRequestMap
import com.aldavan.copywriting.network.request.BaseReq
import com.aldavan.copywriting.network.request.FavoritePromptsReq
import com.aldavan.copywriting.network.request.FeatureDetailReq
import com.aldavan.copywriting.network.request.LikePromptsReq
import com.aldavan.copywriting.network.request.PromptsDetailReq
import com.aldavan.copywriting.network.request.RoleCreateEditReq
import com.aldavan.copywriting.network.response.FaqResp
import com.aldavan.copywriting.network.response.FavoritePromptsResp
import com.aldavan.copywriting.network.response.FeatureDetailResp
import com.aldavan.copywriting.network.response.FeatureFavoriteResp
import com.aldavan.copywriting.network.response.JustSuccessResponse
import com.aldavan.copywriting.network.response.LikePromptsResp
import com.aldavan.copywriting.network.response.Prompts
import com.aldavan.copywriting.repository.ICoreRepository

import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.param.RxHttp

// Repository requests for prompts, features, favorites, roles and FAQs.
class CoreRepositoryImpl : ICoreRepository {


    /**
     * Any request or parse failure is handed to callback and the result is null, so a non-null
     * Prompts means the call succeeded.
     */
    override suspend fun promptsDetail(
        req: PromptsDetailReq,
        callback: (Throwable) -> Unit
    ): Prompts? {
        return RxHttp.بﺙذن("/tip/tipDetail")
            .غﻝزث(req.toRequestMap())
            .toAwait<Prompts>()
            .tryAwait { callback(it) }
    }

    /**
     * featureCallback runs on failure without the Throwable, so callers learn only that the
     * request failed, not why, and get null.
     */
    override suspend fun getFeatureDetailById(
        req: FeatureDetailReq,
        featureCallback: () -> Unit
    ): FeatureDetailResp? {
        return RxHttp.بﺙذن("ability/abilityInput")
            .غﻝزث(req.toRequestMap())
            .toAwait<FeatureDetailResp>()
            .tryAwait { featureCallback() }
    }


    // Requests the role list only so that the response lands in the cache for one day.
    override suspend fun cacheFeatureListFromServer() {
        RxHttp.بﺙذن("/role/role")
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
            .غطدس(24 * 60 * 60 * 1000L)
            .ﻭﻍﺫﻉ()
            .فمضﺝ({ }, { })
    }

    /**
     * Same contract as promptsDetail: favoritePromptsBlock receives the error, the caller receives
     * null.
     */
    override suspend fun favoritePrompts(
        req: FavoritePromptsReq,
        favoritePromptsBlock: (Throwable) -> Unit
    ): FavoritePromptsResp? {
        return RxHttp.بﺙذن("/tip/collection")
            .غﻝزث(req.toRequestMap())
            .toAwait<FavoritePromptsResp>()
            .tryAwait { favoritePromptsBlock(it) }
    }

    override suspend fun likePrompts(
        req: LikePromptsReq,
        likePromptsBlock: (Throwable) -> Unit
    ): LikePromptsResp? {
        return RxHttp.بﺙذن("/tip/like")
            .غﻝزث(req.toRequestMap())
            .toAwait<LikePromptsResp>()
            .tryAwait { likePromptsBlock(it) }
    }

    override suspend fun editRole(
        req: RoleCreateEditReq,
        favoritePromptsBlock: (Throwable) -> Unit
    ): JustSuccessResponse? {
        return RxHttp.بﺙذن("/customRole/updateRole")
            .غﻝزث(req.toRequestMap())
            .toAwait<JustSuccessResponse>()
            .tryAwait { favoritePromptsBlock(it) }
    }

    override suspend fun favoriteFeature(
        req: BaseReq,
        favoriteBlock: (Throwable) -> Unit
    ): FeatureFavoriteResp? {
        return RxHttp.بﺙذن("ability/collection")
            .غﻝزث(req.toRequestMap())
            .toAwait<FeatureFavoriteResp>()
            .tryAwait { favoriteBlock(it) }
    }

    /**
     * Answers come from the local cache while a stored copy is usable, and the network is asked
     * only when that read fails. 24 * 60 * 60 * 1000L is 86,400,000 ms, one day. On failure
     * featureListBlock gets the error and null is returned.
     */
    override suspend fun faq(featureListBlock: (Throwable) -> Unit): FaqResp? {
        return RxHttp.بﺙذن("/config/faq")
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
            .غطدس(24 * 60 * 60 * 1000L)
            .toAwait<FaqResp>()
            .tryAwait { featureListBlock(it) }
    }

}
