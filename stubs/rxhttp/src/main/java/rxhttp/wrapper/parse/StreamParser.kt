// Stand-in for rxhttp's StreamParser, which no registry here serves: copies the body into the
// stream an OutputStreamFactory opens and yields that factory's result (a path, a Uri).
package rxhttp.wrapper.parse

import okhttp3.Response
import rxhttp.wrapper.callback.OutputStreamFactory

class StreamParser<T>(private val osFactory: OutputStreamFactory<T>) : Parser<T> {
    override fun onParse(response: Response): T {
        val body = response.requireSuccess()
        val (result, os) = osFactory.openOutputStream(response)
        os.use { out -> body.byteStream().use { it.copyTo(out) } }
        return result
    }
}
