// Stand-in for rxhttp's GsonConverter, which no registry here serves: the IConverter on a Gson.
package rxhttp.wrapper.converter

import com.google.gson.Gson
import java.lang.reflect.Type
import rxhttp.wrapper.callback.IConverter

class GsonConverter private constructor(private val gson: Gson) : IConverter {
    override fun <T> convert(body: String, type: Type): T = gson.fromJson(body, type)
    override fun toJson(value: Any): String = gson.toJson(value)

    companion object {
        @JvmStatic
        fun create(gson: Gson = Gson()): GsonConverter = GsonConverter(gson)
    }
}
