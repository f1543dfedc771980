/*
 * Wraps the app's HTTP endpoints behind ICoreRepository, with most methods building an RxHttp
 * request, adding parameters from a request object through toRequestMap, and awaiting it inside a
 * coroutine. Failures mostly go to small handler objects built from the caller's callback, and the
 * caller gets null instead of an exception. Several reads use a read-cache-first mode with a fixed
 * validity. The hot feature list takes a separate route: cacheHotFeatureList stores the server's
 * data object in MMKV under HOT_FEATURE_JSON, and hotFeatureList reads it back, falling back to a
 * built-in list.
 */
package com.aldavan.copywriting.repository.impl

import android.text.TextUtils
import com.aldavan.copywriting.ext.toRequestMap
import com.aldavan.copywriting.network.request.BaseReq
import com.aldavan.copywriting.network.request.FavoritePromptsReq
import com.aldavan.copywriting.network.request.FeatureDetailReq
import com.aldavan.copywriting.network.request.FeatureReq
import com.aldavan.copywriting.network.request.LikePromptsReq
import com.aldavan.copywriting.network.request.PromptsDetailReq
import com.aldavan.copywriting.network.request.PromptsListReq
import com.aldavan.copywriting.network.request.RoleCreateEditReq
import com.aldavan.copywriting.network.request.RoleRemoveReq
import com.aldavan.copywriting.network.response.BaseResponse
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
import com.aldavan.copywriting.repository.ICoreRepository
import com.aldavan.copywriting.network.response.RoleResp
import com.aldavan.copywriting.network.response.UserDetail
import com.blankj.utilcode.util.GsonUtils
import com.tencent.mmkv.MMKV
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import org.json.JSONObject
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse
import unnamed.LoadingDialog

// Repository requests for prompts, features, favorites, roles and FAQs.
class CoreRepositoryImpl : ICoreRepository {

    // The role list: the same request and one-day cache as cacheFeatureListFromServer; null on failure
    override suspend fun roleList(): RoleResp? {
        // toAwaitResponse yields the parsed RoleResp payload, and tryAwait without a handler turns
        // any exception into a null result with nothing reported.
        return RxHttp.get("/role/role")
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
            .setCacheValidTime(24 * 60 * 60 * 1000L)
            .toAwaitResponse<RoleResp>()
            .tryAwait()
    }

    // Refreshes the user detail from the server, kept as UserRepositoryImpl keeps it
    override suspend fun userInfo(): UserDetail? = UserRepositoryImpl().userDetailByServer()

    // Errors are handed to the callback; the result is null when the request fails
    override suspend fun getCreatedRoleList(callback: (Throwable) -> Unit): MyRoleResp? {
        // No cache mode is set here, unlike roleList, so every call is a fresh network request; a
        // failure is passed to CreatedRoleListFailure with the callback and the result is null.
        return RxHttp.get("/customRole/role")
            .toAwaitResponse<MyRoleResp>()
            .tryAwait(CreatedRoleListFailure(callback))
    }

    // 清空角色助手的聊天
    override suspend fun clearAssistantChat(): Boolean {
        // Request errors go to the shared handler, never thrown, so callers see just the Boolean.
        val isOk = RxHttp.postForm("/role/clearChat")
            .toAwait<JustSuccessResponse>()
            .tryAwait(ClearAssistantChatFailure())
        // A null response from a failed request and any code other than STATUS_CODE_SUCCESS both
        // give false; only a parsed body carrying the success code gives true.
        return isOk?.let {
            if (it.code == BaseResponse.STATUS_CODE_SUCCESS){
                true
            }else{
                false
            }
        }?:false
    }


    /**
     * Reads local storage only, never the network. The stored text is written by
     * cacheHotFeatureList under the same HOT_FEATURE_JSON key, so the two key strings must stay
     * identical. Until that method has stored a value once, the built-in list is returned.
     */
    override suspend fun hotFeatureList(): FeatureResp {
        //获取热门功能列表
        //获取缓存 本地无缓存时使用默认列表
        val cache = MMKV.defaultMMKV().decodeString("HOT_FEATURE_JSON", null)
        // TextUtils.isEmpty is true both for null, when nothing is stored, and for an empty
        // string, so either case picks the built-in JSON. That JSON holds 14 rows with ids 27 to
        // 40.
        val hotFeatureJson = if (TextUtils.isEmpty(cache))
             "{\"rows\":[{\"id\":27,\"name\":\"AI智能写作\",\"desc\":\"生成各种风格类型文章\",\"icon\":\"https://static.example/ability/27.png\",\"audit_show\":1,\"is_collection\":2},{\"id\":28,\"name\":\"文笔润色\",\"desc\":\"让你给的文字内容更加丰富饱满\",\"icon\":\"https://static.example/ability/28.png\",\"audit_show\":1,\"is_collection\":2},{\"id\":29,\"name\":\"文章续写\",\"desc\":\"帮你续写创意故事\",\"icon\":\"https://static.example/ability/29.png\",\"audit_show\":1,\"is_collection\":2},{\"id\":30,\"name\":\"写小说\",\"desc\":\"根据故事类型快速生成小说\",\"icon\":\"https://static.example/ability/30.png\",\"audit_show\":1,\"is_collection\":2},{\"id\":31,\"name\":\"小红书爆文\",\"desc\":\"为你的小红书笔记生成充满点击欲的标题\",\"icon\":\"https://static.example/ability/31.png\",\"audit_show\":1,\"is_collection\":2},{\"id\":32,\"name\":\"抖音带货文案\",\"desc\":\"一键生成带货金句，让你的商品不愁买家\",\"icon\":\"https://static.example/ability/32.png\",\"audit_show\":1,\"is_collection\":2},{\"id\":33,\"name\":\"视频脚本文案\",\"desc\":\"生成Vlog 口播稿等短视频的拍摄大纲\",\"icon\":\"https://static.example/ability/33.png\",\"audit_show\":1,\"is_collection\":2},{\"id\":34,\"name\":\"知乎回答\",\"desc\":\"生成一些能够引起热烈讨论的好问题\",\"icon\":\"https://static.example/ability/34.png\",\"audit_show\":1,\"is_collection\":2},{\"id\":35,\"name\":\"求职信\",\"desc\":\"开启职场新篇章，从一封求职信开始\",\"icon\":\"https://static.example/ability/35.png\",\"audit_show\":1,\"is_collection\":2},{\"id\":36,\"name\":\"演讲稿\",\"desc\":\"发声，见证改变，一篇演讲，一段人生。\",\"icon\":\"https://static.example/ability/36.png\",\"audit_show\":1,\"is_collection\":2},{\"id\":37,\"name\":\"旅游计划\",\"desc\":\"别等了，把旅行变成现实\",\"icon\":\"https://static.example/ability/37.png\",\"audit_show\":1,\"is_collection\":2},{\"id\":38,\"name\":\"产品介绍\",\"desc\":\"秒变营销高手，产品介绍so easy！\",\"icon\":\"https://static.example/ability/38.png\",\"audit_show\":1,\"is_collection\":2},{\"id\":39,\"name\":\"用户调研\",\"desc\":\"洞悉用户心声，洋溢商机密码\",\"icon\":\"https://static.example/ability/39.png\",\"audit_show\":1,\"is_collection\":2},{\"id\":40,\"name\":\"购物向导\",\"desc\":\"购物好伴侣，省心又省钱\",\"icon\":\"https://static.example/ability/40.png\",\"audit_show\":1,\"is_collection\":2}]}"
         else cache
        // Stored text that fails to parse is not caught here, so a parse error from GsonUtils
        // reaches the caller instead of becoming null.
        return GsonUtils.fromJson(hotFeatureJson, FeatureResp::class.java)
    }

    /**
     * The role fields travel as parameters of a GET request. The whole body is parsed as
     * JustSuccessResponse, so callers can check its code. On failure the error goes to
     * CreateRoteFailure with the callback and the result is null.
     */
    override suspend fun createRote(req: RoleCreateEditReq, callback: (Throwable) -> Unit) =
            RxHttp.get("/customRole/createRole").addAll(req.toRequestMap())
                .toAwait<JustSuccessResponse>()
                .tryAwait(CreateRoteFailure(callback))

    /**
     * Built the same way as createRote: the request fields are added as parameters, the whole body
     * is parsed as JustSuccessResponse, and the result is null on failure.
     */
    override suspend fun removeRole(req: RoleRemoveReq, callback: (Throwable) -> Unit) =
            RxHttp.get("/customRole/deleteRole").addAll(req.toRequestMap())
                .toAwait<JustSuccessResponse>()
                .tryAwait(RemoveRoleFailure(callback))


    /**
     * The raw body is fetched as a String so that its data object can be cut out and stored as
     * text. (1000 * 60 * 60 * 24) is computed as an Int, 86,400,000, which is well under
     * Int.MAX_VALUE, before toLong widens it, so the one-day validity does not overflow.
     */
    override suspend fun cacheHotFeatureList() {
        //请求热门功能列表 本地开启缓存24小时
        val cache = RxHttp.get("/ability/ability")
            .addAllQuery(
                FeatureReq("热门").toRequestMap()
            )
            .setCacheValidTime((1000 * 60 * 60 * 24).toLong())
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
            .toAwait<String>()
            .tryAwait(CacheHotFeatureListFailure())
        // A failed request, which tryAwait turns into null, or an empty body returns early and
        // leaves any stored value untouched.
        if (cache.isNullOrEmpty()) {
            return
        } else {
            try {
                // Only the "data" object is stored, because hotFeatureList parses the stored text
                // directly as FeatureResp, the same shape as the built-in "rows" list.
                val dataJson = JSONObject(cache).getJSONObject("data")
                //存储热门功能列表json
                MMKV.defaultMMKV().encode(
                        "HOT_FEATURE_JSON",
                        dataJson.toString())
            } catch (e: Exception) {
                // A body that isn't JSON or has no "data" ends here with nothing written, so
                // hotFeatureList keeps the previous value or the built-in list.
                e.printStackTrace()
            }

        }
    }

    /**
     * typeOf(...).javaType is experimental standard-library API, so the opt-in is needed for the
     * parser built below.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun promptsList(req: PromptsListReq, callback: (Throwable) -> Unit): PromptsListResp? {
        // Responses are cached for one hour, since 3600000L ms is 60 * 60 * 1000. The parser comes
        // from wrapResponseParser, given the Java Type that typeOf<PromptsListResp>().javaType
        // yields.
        return RxHttp.get("/tip/tip").addAll(req.toRequestMap())
            //设置1小时缓存
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
            .setCacheValidTime(3600000L)
            .toAwait<PromptsListResp>(BaseRxHttp.wrapResponseParser(typeOf<PromptsListResp>().javaType))
            .tryAwait(PromptsListFailure(callback))
    }



    override suspend fun promptsDetail(
        req: PromptsDetailReq,
        callback: (Throwable) -> Unit
    ): Prompts? {
        // No cache is set, so each detail call asks the server; a failure goes to
        // PromptsDetailFailure with the callback and the result is null.
        return RxHttp.get("/tip/tipDetail")
            .addAll(req.toRequestMap())
            .toAwaitResponse<Prompts>()
            .tryAwait(PromptsDetailFailure(callback))
    }

    /**
     * Failures go to the caller's request handler, and the caller gets null.
     */
    override suspend fun featureDetail(
        req: FeatureDetailReq,
        loadingDialog: LoadingDialog
    ): FeatureDetailResp? {
        // The LoadingDialog is handed to the failure handler in place of a callback; the result is
        // the parsed FeatureDetailResp payload.
        return RxHttp.get("ability/abilityInput")
            .addAll(req.toRequestMap())
            .toAwaitResponse<FeatureDetailResp>()
            .tryAwait(FeatureDetailFailure(loadingDialog))
    }


    // Requests the role list only so that the response lands in the cache for one day.
    override suspend fun cacheFeatureListFromServer() {
        // subscribe returns at once, so this suspend function ends before the response arrives,
        // and the String body is never used here. With the same path and cache mode as roleList,
        // the stored copy can later answer that call.
        RxHttp.get("/role/role")
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
            .setCacheValidTime(24 * 60 * 60 * 1000L)
            .toObservableString()
            .subscribe(CacheFeatureListSuccess(), CacheFeatureListFailure())
    }

    override suspend fun favoritePrompts(
        req: FavoritePromptsReq,
        favoritePromptsBlock: (Throwable) -> Unit
    ): FavoritePromptsResp? {
        // req's fields are forwarded as parameters without any checks; a failure reaches
        // favoritePromptsBlock through FavoritePromptsFailure and the result is null.
        return RxHttp.get("/tip/collection")
            .addAll(req.toRequestMap())
            .toAwaitResponse<FavoritePromptsResp>()
            .tryAwait(FavoritePromptsFailure(favoritePromptsBlock))
    }

    override suspend fun likePrompts(
        req: LikePromptsReq,
        likePromptsBlock: (Throwable) -> Unit
    ): LikePromptsResp? {
        // Same pattern as favoritePrompts: the fields of req become parameters, and the result is
        // the parsed LikePromptsResp, or null once likePromptsBlock has the error.
        return RxHttp.get("/tip/like")
            .addAll(req.toRequestMap())
            .toAwaitResponse<LikePromptsResp>()
            .tryAwait(LikePromptsFailure(likePromptsBlock))
    }

    override suspend fun editRole(
        req: RoleCreateEditReq,
        editRoleBlock: (Throwable) -> Unit
    ): JustSuccessResponse? {
        // Returns the whole JustSuccessResponse, so callers can read its code as
        // clearAssistantChat does; the result is null when the request fails.
        return RxHttp.get("/customRole/updateRole")
            .addAll(req.toRequestMap())
            .toAwait<JustSuccessResponse>()
            .tryAwait(EditRoleFailure(editRoleBlock))
    }

    override suspend fun favoriteFeature(
        req: BaseReq,
        favoriteBlock: (Throwable) -> Unit
    ): FeatureFavoriteResp? {
        // Takes a plain BaseReq, so whatever fields that object carries become the parameters of
        // the favorite request.
        return RxHttp.get("ability/collection")
            .addAll(req.toRequestMap())
            .toAwaitResponse<FeatureFavoriteResp>()
            .tryAwait(FavoriteFeatureFailure(favoriteBlock))
    }

    /**
     * Answers come from the local cache while a stored copy is usable, and the network is asked
     * only when that read fails. 24 * 60 * 60 * 1000L is 86,400,000 ms, one day. On failure
     * faqBlock gets the error and null is returned.
     */
    override suspend fun faq(faqBlock: (Throwable) -> Unit): FaqResp? {
        // Same path-independent cache mode and one-day validity as roleList, so a cached FAQ can
        // be served while the network is unavailable.
        return RxHttp.get("/config/faq")
            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
            .setCacheValidTime(24 * 60 * 60 * 1000L)
            .toAwaitResponse<FaqResp>()
            .tryAwait(FaqFailure(faqBlock))
    }
}
