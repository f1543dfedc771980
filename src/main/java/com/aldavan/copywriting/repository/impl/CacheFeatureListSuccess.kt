/*
 * Parses a response body as JSON and stores its "data" object, turned back into a string, in the
 * default MMKV store under DEFAULT_FEATURE_LIST.
 */
package com.aldavan.copywriting.repository.impl

import com.blankj.utilcode.util.LogUtils
import com.tencent.mmkv.MMKV
import org.json.JSONObject

class CacheFeatureListSuccess : Function1<String, Unit> {
    override fun invoke(body: String) {
        try {
            LogUtils.e("缓存任务完成：" + Thread.currentThread().name)
            val jsonObject = JSONObject(body)
            // getJSONObject throws if "data" is missing or is not an object, so a body like
            // {"data":[]} is caught below and nothing is stored.
            val dataJson = jsonObject.getJSONObject("data")
            val data = dataJson.toString()
            MMKV.defaultMMKV().encode("DEFAULT_FEATURE_LIST", data)
        } catch (e: Exception) {
            // a malformed response leaves the cached list unchanged
        }
    }
}
