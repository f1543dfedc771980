// Stand-in for rxhttp's SmartParser, which no registry here serves: the parser behind toAwait<T>():
// the raw body for String, else the body converted to the type.
package rxhttp.wrapper.parse

import java.lang.reflect.Type
import okhttp3.Response

class SmartParser<T>(type: Type) : TypeParser<T>(type) {
    override fun onParse(response: Response): T {
        val body = bodyString(response)
        @Suppress("UNCHECKED_CAST")
        return if (type == String::class.java) body as T else convert(body, type)
    }

    companion object {
        @JvmStatic
        fun <T> wrap(type: Type): Parser<T> = SmartParser(type)
    }
}
