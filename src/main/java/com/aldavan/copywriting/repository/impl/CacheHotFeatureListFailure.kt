/*
 * Logs one fixed error message on failure and ignores the throwable's details.
 */
package com.aldavan.copywriting.repository.impl

import com.blankj.utilcode.util.LogUtils

class CacheHotFeatureListFailure : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        LogUtils.e("数据获取失败")
    }
}
