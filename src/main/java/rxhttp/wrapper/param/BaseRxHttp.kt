// Stand-in for rxhttp's generated BaseRxHttp and toAwaitResponse (rxhttp-compiler output from the
// app's ResponseParser; no registry here serves the compiler): the request runtime comes from
// rxhttp-stub's AbstractRxHttp, and this adds the Response-parser hooks.
package rxhttp.wrapper.param

import com.aldavan.copywriting.network.ResponseParser
import java.lang.reflect.Type
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.utils.javaTypeOf

abstract class BaseRxHttp(param: Param) : AbstractRxHttp<RxHttp>(param) {
    companion object {
        /** A parser that unwraps BaseResponse<type> to its data (see ResponseParser). */
        @JvmStatic
        fun <T> wrapResponseParser(type: Type): Parser<T> = ResponseParser(type)
    }
}

/** Like toAwait<T>(), but reads the envelope and yields its data. */
inline fun <reified T> BaseRxHttp.toAwaitResponse(): Await<T> =
    toAwait(BaseRxHttp.wrapResponseParser<T>(javaTypeOf<T>()))
