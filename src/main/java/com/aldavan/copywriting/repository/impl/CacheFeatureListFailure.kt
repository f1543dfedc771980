/*
 * Logs one fixed error message when caching the feature list fails and does not record the
 * throwable.
 */
package com.aldavan.copywriting.repository.impl

import com.blankj.utilcode.util.LogUtils

class CacheFeatureListFailure : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        LogUtils.e("cache feature list failed")
    }
}
