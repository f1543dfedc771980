// Stand-in for rxhttp's RxHttpPlugins, which no registry here serves: the global settings every
// request reads (OkHttp client, param-assembly hook, converter, disk cache).
package rxhttp

import java.io.File
import okhttp3.OkHttpClient
import rxhttp.wrapper.cache.DiskCache
import rxhttp.wrapper.callback.IConverter
import rxhttp.wrapper.converter.GsonConverter
import rxhttp.wrapper.param.Param

object RxHttpPlugins {
    private var client: OkHttpClient? = null
    internal val okClient: OkHttpClient
        get() = client ?: OkHttpClient().also { client = it }
    internal var onParamAssembly: ((Param) -> Unit)? = null
        private set
    internal var converter: IConverter = GsonConverter.create()
        private set
    internal var cache: DiskCache? = null
        private set

    @JvmStatic
    fun init(okHttpClient: OkHttpClient): RxHttpPlugins = apply { client = okHttpClient }

    /** [block] runs on each request's params once, just before the request is built. */
    fun setOnParamAssembly(block: (Param) -> Unit): RxHttpPlugins = apply { onParamAssembly = block }

    fun setConverter(converter: IConverter): RxHttpPlugins = apply { this.converter = converter }

    /** Responses of requests with a cache mode other than ONLY_NETWORK are kept in [dir], at most [maxSize] bytes. */
    fun setCache(dir: File, maxSize: Long): RxHttpPlugins = apply { cache = DiskCache(dir, maxSize) }
}
