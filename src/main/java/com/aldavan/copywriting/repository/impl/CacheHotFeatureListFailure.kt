package com.aldavan.copywriting.repository.impl

import com.blankj.utilcode.util.LogUtils
import unnamed.Callback

class CacheHotFeatureListFailure : Callback<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        // The throwable itself is dropped; only this fixed message is passed on.
        LogUtils.e("数据获取失败")
    }
}
