// Stand-in for the runtime half of rxhttp's generated RxHttp/BaseRxHttp, which no registry here
// serves: the request-builder methods the app calls, the OkHttp Call (client, per-request connect
// timeout, disk cache) and toObservableString. The app's RxHttp extends this through BaseRxHttp.
package rxhttp.wrapper.param

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.cache.CacheInterceptor
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.parse.SmartParser

abstract class AbstractRxHttp<R : AbstractRxHttp<R>>(val param: Param) : CallFactory {
    private var okClient: OkHttpClient? = null
    private var connectTimeoutMillis = 0L
    private var assembled = false

    @Suppress("UNCHECKED_CAST")
    private inline fun self(block: () -> Unit): R { block(); return this as R }

    fun add(key: String, value: Any?): R = self { param.add(key, value) }
    fun addAll(map: Map<String, *>): R = self { param.addAll(map) }
    fun addQuery(key: String, value: Any?): R = self { param.addQuery(key, value) }
    fun addAllQuery(map: Map<String, *>): R = self { param.addAllQuery(map) }
    fun addHeader(key: String, value: String): R = self { param.addHeader(key, value) }
    fun setCacheMode(mode: CacheMode): R = self { param.setCacheMode(mode) }
    fun setCacheValidTime(millis: Long): R = self { param.setCacheValidTime(millis) }
    fun connectTimeout(millis: Long): R = self { connectTimeoutMillis = millis }

    /** Sends this request through [client] instead of the one given to RxHttpPlugins.init. */
    fun setOkClient(client: OkHttpClient): R = self { okClient = client }

    override fun newCall(): Call {
        if (!assembled) {
            assembled = true
            RxHttpPlugins.onParamAssembly?.invoke(param)
        }
        var client = okClient ?: RxHttpPlugins.okClient
        val cache = RxHttpPlugins.cache.takeIf { param.cacheMode == CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK }
        if (connectTimeoutMillis > 0 || cache != null) {
            val builder = client.newBuilder()
            if (connectTimeoutMillis > 0) builder.connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
            if (cache != null) builder.interceptors().add(0, CacheInterceptor(cache, param.cacheValidTime))
            client = builder.build()
        }
        return client.newCall(param.buildRequest())
    }

    /** The raw body as a one-item Observable; the call runs on Schedulers.io() when subscribed. */
    fun toObservableString(): Observable<String> =
        Observable.fromCallable { newCall().execute().use { SmartParser<String>(String::class.java).onParse(it) } }
            .subscribeOn(Schedulers.io())
}
