/*
 * Loads the hot feature list into LiveData after refreshing its cache, then requests user info.
 */
package com.aldavan.copywriting.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldavan.copywriting.network.response.Feature
import com.aldavan.copywriting.repository.ICoreRepository
import com.aldavan.copywriting.repository.impl.CoreRepositoryImpl
import kotlinx.coroutines.launch
import unnamed.BaseViewModel

class HomeViewModel :BaseViewModel() {

    private val mICoreRepository: ICoreRepository by lazy { CoreRepositoryImpl() }

    private val featureLiveData = MutableLiveData<List<Feature>>()
    val featureData get() = featureLiveData

    /**
     * Runs on viewModelScope's main dispatcher, so featureLiveData.value can be set directly.
     * userInfo is requested only after the features are posted, and its result is not kept here.
     */
    fun getHotFeatureList() = viewModelScope.launch {
        // HOT_FEATURE_JSON, which hotFeatureList reads, is refreshed from /ability/ability first.
        mICoreRepository.cacheHotFeatureList()
        val response = mICoreRepository.hotFeatureList()
        featureLiveData.value = response.feature

        // 获取功能列表后再刷新用户信息
        mICoreRepository.userInfo()
    }
}
