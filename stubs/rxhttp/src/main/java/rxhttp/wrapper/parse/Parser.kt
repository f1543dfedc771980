// Stand-in for rxhttp's Parser and TypeParser, which no registry here serves: turn an OkHttp
// Response into T; TypeParser gives subclasses the checked body text and the configured converter.
package rxhttp.wrapper.parse

import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Response
import okhttp3.ResponseBody
import rxhttp.RxHttpPlugins

fun interface Parser<T> {
    @Throws(IOException::class)
    fun onParse(response: Response): T
}

abstract class TypeParser<T>(protected val type: Type) : Parser<T> {
    /** The body as text; a non-2xx status is an IOException. */
    protected fun bodyString(response: Response): String = response.requireSuccess().string()

    /** [body] converted to [type] by the converter set in RxHttpPlugins (Gson by default). */
    protected fun <R> convert(body: String, type: Type): R = RxHttpPlugins.converter.convert(body, type)
}

internal fun Response.requireSuccess(): ResponseBody {
    if (!isSuccessful) throw IOException("HTTP $code $message: ${request.url}")
    return body ?: throw IOException("No body: ${request.url}")
}
