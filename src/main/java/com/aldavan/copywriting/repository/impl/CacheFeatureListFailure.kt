package com.aldavan.copywriting.repository.impl

import com.blankj.utilcode.util.u628ufe99u630u646
import unnamed.Callback

class CacheFeatureListFailure : Callback<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        // The throwable itself is dropped; only this fixed message is passed on.
        u628ufe99u630u646.ﻭﻍﺫﻉ("cache feature list failed")
    }
}
