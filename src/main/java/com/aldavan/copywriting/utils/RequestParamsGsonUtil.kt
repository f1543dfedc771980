/*
 * Shares one lazily built Gson and a Map<String, Any> type for request parameters, so untyped
 * numbers parse as Long (5) or Double (5.5), never 5.0.
 */
package com.aldavan.copywriting.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object RequestParamsGsonUtil {

    val mGson: Gson by lazy {
        GsonBuilder()
            // 数值类型默认处理为Long，避免出现5.0这种转换问题
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create()
    }

    val type: Type by lazy {
        object : TypeToken<Map<String, Any>>() {}.type
    }

}
