/*
 * Fetches one page of favorites and merges it into favoriteList, then publishes a copy plus
 * loading and status; a refresh restarts at page 1 and replaces the list.
 */
package com.aldavan.copywriting.viewmodel

import com.drake.statelayout.Status
import com.aldavan.copywriting.network.response.FavoriteListResp

/**
 * 加载我的收藏列表
 */
suspend fun FavoriteViewModel.loadMyFavorite(isRefresh: Boolean) {
    if (isRefresh) {
        request.page = 1
    }

    // On failure, keeps showing content if favorites already holds items, otherwise shows the
    // error state; a null response returns early.
    val resp: FavoriteListResp? = repository.fetchFavorites(request, {
        loading.value = false
        status.value = if (!favorites.value.isNullOrEmpty()) Status.CONTENT else Status.ERROR
    })
    resp ?: return

    loading.value = false
    // The page advances only after a successful fetch, so a failed request retries the same page.
    request.page++
    val list = resp.rows
    if (isRefresh) favoriteList.clear()
    favoriteList.addAll(list)
    // Publishes a new ArrayList each time rather than the mutable favoriteList itself.
    favorites.value = ArrayList(favoriteList)
    status.value = if (favoriteList.isNotEmpty()) Status.CONTENT else Status.EMPTY
}
