// Stand-in for rxhttp's coroutine entry points (toAwait, toDownloadAwait, toDownloadFlow/toFlow and
// Call.await), which no registry here serves: each Await runs a fresh OkHttp call per await().
package rxhttp

import java.io.File
import java.io.IOException
import java.io.OutputStream
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.callback.OutputStreamFactory
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SmartParser
import rxhttp.wrapper.parse.StreamParser
import rxhttp.wrapper.utils.javaTypeOf

fun <T> CallFactory.toAwait(parser: Parser<T>): Await<T> = object : Await<T> {
    override suspend fun await(): T = newCall().await(parser)
}

/** Body read as T with the converter; for T = String the raw body. */
inline fun <reified T> CallFactory.toAwait(): Await<T> = toAwait(SmartParser.wrap(javaTypeOf<T>()))

/** Writes the body to [destPath] (parent folders made) and yields that path. */
fun CallFactory.toDownloadAwait(destPath: String): Await<String> =
    toAwait(StreamParser(object : OutputStreamFactory<String>() {
        override fun openOutputStream(response: Response): Pair<String, OutputStream> {
            val file = File(destPath).also { it.parentFile?.mkdirs() }
            return destPath to file.outputStream()
        }
    }))

/** Writes the body where [osFactory] says and emits its result (e.g. the Uri) once. */
fun <T> CallFactory.toDownloadFlow(osFactory: OutputStreamFactory<T>): Flow<T> =
    flow { emit(toAwait(StreamParser(osFactory)).await()) }

fun <T> CallFactory.toFlow(osFactory: OutputStreamFactory<T>): Flow<T> = toDownloadFlow(osFactory)

/** Enqueues the call, parses the response on OkHttp's thread; cancelling the coroutine cancels the call. */
suspend fun <T> Call.await(parser: Parser<T>): T = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)
        override fun onResponse(call: Call, response: Response) {
            cont.resumeWith(runCatching { response.use { parser.onParse(it) } })
        }
    })
}
