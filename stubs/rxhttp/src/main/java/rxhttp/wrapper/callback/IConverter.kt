// Stand-in for rxhttp's IConverter, which no registry here serves: reads response text into a
// type and writes JSON request bodies.
package rxhttp.wrapper.callback

import java.lang.reflect.Type

interface IConverter {
    fun <T> convert(body: String, type: Type): T
    fun toJson(value: Any): String
}
