// Stand-in for rxhttp's generated RxHttp class (rxhttp-compiler output; no registry here serves the
// compiler): the factories the app calls. Relative paths are joined to ApiConfig.BASE, which plays
// the part of the @DefaultDomain field the compiler would read.
package rxhttp.wrapper.param

import com.aldavan.copywriting.network.ApiConfig

class RxHttp private constructor(param: Param) : BaseRxHttp(param) {
    companion object {
        fun get(url: String, vararg formatArgs: Any?): RxHttp = RxHttp(NoBodyParam(fullUrl(url, formatArgs)))
        fun postForm(url: String, vararg formatArgs: Any?): RxHttp = RxHttp(FormParam(fullUrl(url, formatArgs)))
        fun postJson(url: String, vararg formatArgs: Any?): RxHttp = RxHttp(JsonParam(fullUrl(url, formatArgs)))

        private fun fullUrl(url: String, formatArgs: Array<out Any?>): String {
            val path = if (formatArgs.isEmpty()) url else String.format(url, *formatArgs)
            if (path.startsWith("http://") || path.startsWith("https://")) return path
            return ApiConfig.BASE.trimEnd('/') + "/" + path.trimStart('/')
        }
    }
}
