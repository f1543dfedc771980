/*
 * Loads one prompt's details, pages through prompt lists kept separately per promptsId, and sends
 * like and favorite requests for the loaded prompt. promptsDetail reads currentPrompt, so that
 * field must be set first. Liking, favoriting and saving all read the latest value of
 * promptsDetailLiveData, so they do nothing until a detail has loaded. For lists, requestsById
 * holds each id's page counter and listsById holds its accumulated rows. Every list LiveData emits
 * a Pair tagged with the id, so one observer can tell lists apart. All values are set inside
 * viewModelScope coroutines.
 */
package com.aldavan.copywriting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drake.statelayout.Status
import unnamed.EventBusManager
import com.aldavan.copywriting.network.RequestExceptionHandlerImpl
import com.aldavan.copywriting.network.request.FavoritePromptsReq
import com.aldavan.copywriting.network.request.LikePromptsReq
import com.aldavan.copywriting.network.request.PromptsDetailReq
import com.aldavan.copywriting.network.request.PromptsListReq
import com.aldavan.copywriting.network.response.FavoritePromptsResp
import com.aldavan.copywriting.network.response.LikePromptsResp
import com.aldavan.copywriting.network.response.Prompts
import com.aldavan.copywriting.network.response.PromptsItem
import com.aldavan.copywriting.repository.ICoreRepository
import com.aldavan.copywriting.repository.impl.CoreRepositoryImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.BaseViewModel

class PromptsViewModel : BaseViewModel() {
    /**
     * When this is null, promptsDetail returns without sending a request or changing the page
     * status.
     */
    var currentPrompt: PromptsItem? = null // 当前Prompt

    /**
     * Created on first use.
     */
    private val mICoreRepository: ICoreRepository by lazy { CoreRepositoryImpl() }

    // Prompts详情
    private val promptsDetailData = MutableLiveData<Prompts>()
    val promptsDetailLiveData: LiveData<Prompts> = promptsDetailData

    // 点赞结果
    private val likeResultData = MutableLiveData<LikePromptsResp>()
    val likeResultLiveData: LiveData<LikePromptsResp> = likeResultData

    // 收藏结果
    private val favoriteResultData = MutableLiveData<FavoritePromptsResp>()
    val favoriteResultLiveData: LiveData<FavoritePromptsResp> = favoriteResultData

    // 按promptsId缓存列表数据
    val listsById = mutableMapOf<Int, MutableList<PromptsItem>>()

    // 列表数据，Pair<promptsId, 列表>
    private val promptsListData = MutableLiveData<Pair<Int, List<PromptsItem>>>()
    val promptsListLiveData: LiveData<Pair<Int, List<PromptsItem>>> = promptsListData

    // 加载状态
    private val loadingData = MutableLiveData<Pair<Int, Boolean>>()
    val loadingLiveData: LiveData<Pair<Int, Boolean>> = loadingData

    // 当前列表的状态
    private val promptsStatusData = MutableLiveData<Pair<Int, Status>>()
    val promptsStatusLiveData: LiveData<Pair<Int, Status>> = promptsStatusData

    // 请求参数缓存
    private val requestsById = mutableMapOf<Int, PromptsListReq>()


    /**
     * 保存Prompts
     */
    fun savePrompts(): Boolean {
        // Returns false and posts nothing while no detail has loaded.
        val detail = promptsDetailLiveData.value ?: return false
        EventBusManager.getInstance().postPrompts(detail)
        return true
    }

    /**
     * 获取Prompts详情
     */
    fun promptsDetail(): Job {
        return viewModelScope.launch {
            val prompt = currentPrompt ?: return@launch
            val req = PromptsDetailReq(prompt.id)
            // The error callback only clears pageLoading and reports the error. The page status is
            // chosen below, from whether detail came back null.
            val detail = mICoreRepository.promptsDetail(req) { e ->
                pageLoading.value = false
                RequestExceptionHandlerImpl.getInstance().handleException(e)
            }
            if (detail == null) {
                pageStatus.value = Status.ERROR
            } else {
                pageStatus.value = Status.CONTENT
                promptsDetailData.value = detail
            }
        }
    }

    /**
     * 获取Prompts列表
     */
    fun getPromptsList(isRefresh: Boolean, promptsId: Int): Job {
        return viewModelScope.launch {
            // 初始化请求
            val promptsRequest = requestsById.getOrPut(promptsId) { PromptsListReq(promptsId) }

            // Refreshing restarts at page 1. For example, after three successful loads the page is
            // 4; a refresh requests page 1 and then moves the page to 2.
            if (isRefresh) promptsRequest.page = 1

            // 发起请求
            val resp = mICoreRepository.promptsList(promptsRequest) { e ->
                loadingData.value = promptsId to false
                val cacheList = listsById[promptsId]
                // In the error callback, a list that already has items stays in CONTENT, so
                // earlier rows remain visible instead of an error screen.
                if (!cacheList.isNullOrEmpty()) {
                    promptsStatusData.value = promptsId to Status.CONTENT
                } else {
                    promptsStatusData.value = promptsId to Status.ERROR
                }
                RequestExceptionHandlerImpl.getInstance().handleException(e)
            }
            // Cleared here too because the callback only runs on failure.
            loadingData.value = promptsId to false
            // A null result returns before the page is advanced, so the same page is asked for
            // again next time. Cached items stay shown, as the error callback set.
            if (resp == null) {
                if (listsById[promptsId].isNullOrEmpty()) promptsStatusData.value = promptsId to Status.ERROR
                return@launch
            }
            // 请求成功，更新页码
            promptsRequest.page += 1

            // 初始化列表缓存
            val itemList = listsById.getOrPut(promptsId) { mutableListOf() }
            // The list is cleared only after a refresh succeeds, so a failed refresh keeps the old
            // items.
            if (isRefresh) itemList.clear()

            // 添加数据
            itemList.addAll(resp.rows)

            // 更新列表数据
            promptsListData.value = promptsId to itemList

            // 更新列表状态
            promptsStatusData.value = if (itemList.isNotEmpty()) {
                // A first page with no rows leaves the list empty, which gives EMPTY.
                promptsId to Status.CONTENT
            } else {
                promptsId to Status.EMPTY
            }
        }
    }


    /**
     * 点赞Prompts
     */
    fun likePrompts(): Job {
        return viewModelScope.launch {
            // Without a loaded detail, no request is sent.
            val detail = promptsDetailLiveData.value ?: return@launch
            val likeReq = LikePromptsReq(detail.id)
            val result = mICoreRepository.likePrompts(likeReq) { e ->
                RequestExceptionHandlerImpl.getInstance().handleException(e)
            } ?: return@launch
            // 修改文案详情
            detail.likes = result.likeCount
            // 通知结果
            likeResultData.value = result
        }
    }

    /**
     * 收藏Prompts
     */
    fun favoritePrompts(): Job {
        return viewModelScope.launch {
            val detail = promptsDetailLiveData.value ?: return@launch
            val favoriteReq = FavoritePromptsReq(detail.id)
            val result = mICoreRepository.favoritePrompts(favoriteReq) { e ->
                RequestExceptionHandlerImpl.getInstance().handleException(e)
            } ?: return@launch
            // 修改文案详情
            detail.favoriteCount = result.favoriteCount
            // 通知结果
            favoriteResultData.value = result
        }
    }
}
