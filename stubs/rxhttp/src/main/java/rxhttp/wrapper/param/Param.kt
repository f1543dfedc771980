// Stand-in for rxhttp's Param family (NoBodyParam for GET, FormParam and JsonParam for POST), which
// no registry here serves: collects url, query, headers, body fields and cache settings, and builds
// the OkHttp Request.
package rxhttp.wrapper.param

import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.cache.CacheMode

/**
 * Collects query pairs, headers and cache settings, which AbstractRxHttp.newCall reads;
 * buildRequest appends the queries to the URL and takes the body from the subclass. NoBodyParam's
 * add becomes a query and it sends no body, FormParam sends form fields, and JsonParam sends its
 * fields as JSON from RxHttpPlugins.converter; null values are dropped throughout.
 */
abstract class Param(val url: String, val method: String) {
    private val headers = Headers.Builder()
    private val queries = mutableListOf<Pair<String, String>>()
    internal var cacheMode = CacheMode.ONLY_NETWORK
    internal var cacheValidTime = Long.MAX_VALUE

    /** A body field (a query parameter for GET). Null values are left out. */
    abstract fun add(key: String, value: Any?): Param

    fun addAll(map: Map<String, *>): Param = apply { map.forEach { (k, v) -> add(k, v) } }

    fun addQuery(key: String, value: Any?): Param = apply { if (value != null) queries += key to value.toString() }

    fun addAllQuery(map: Map<String, *>): Param = apply { map.forEach { (k, v) -> addQuery(k, v) } }

    fun addHeader(key: String, value: String): Param = apply { headers.add(key, value) }

    fun setCacheMode(mode: CacheMode): Param = apply { cacheMode = mode }

    fun setCacheValidTime(millis: Long): Param = apply { cacheValidTime = millis }

    protected abstract fun buildRequestBody(): RequestBody?

    fun buildRequest(): Request {
        val httpUrl = url.toHttpUrl().newBuilder()
            .apply { queries.forEach { (k, v) -> addQueryParameter(k, v) } }.build()
        return Request.Builder().url(httpUrl).headers(headers.build()).method(method, buildRequestBody()).build()
    }
}

class NoBodyParam(url: String) : Param(url, "GET") {
    override fun add(key: String, value: Any?): Param = addQuery(key, value)
    override fun buildRequestBody(): RequestBody? = null
}

class FormParam(url: String) : Param(url, "POST") {
    private val fields = mutableListOf<Pair<String, String>>()
    override fun add(key: String, value: Any?): Param = apply { if (value != null) fields += key to value.toString() }
    override fun buildRequestBody(): RequestBody =
        FormBody.Builder().apply { fields.forEach { (k, v) -> add(k, v) } }.build()
}

class JsonParam(url: String) : Param(url, "POST") {
    private val fields = LinkedHashMap<String, Any>()
    override fun add(key: String, value: Any?): Param = apply { if (value != null) fields[key] = value }
    override fun buildRequestBody(): RequestBody =
        RxHttpPlugins.converter.toJson(fields).toRequestBody("application/json; charset=utf-8".toMediaType())
}
