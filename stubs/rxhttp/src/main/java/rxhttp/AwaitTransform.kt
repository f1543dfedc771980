// Stand-in for rxhttp's Await operators tryAwait and retry, which no registry here serves.
package rxhttp

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import rxhttp.wrapper.coroutines.Await

/** The result, or null after handing any failure (other than cancellation) to [onCatch]. */
suspend fun <T> Await<T>.tryAwait(onCatch: ((Throwable) -> Unit)? = null): T? =
    try {
        await()
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        onCatch?.invoke(e)
        null
    }

/** Re-runs the request up to [times] more times, [period] ms apart, while [test] accepts the failure. */
fun <T> Await<T>.retry(
    times: Long = Long.MAX_VALUE,
    period: Long = 0,
    test: (Throwable) -> Boolean = { true },
): Await<T> = object : Await<T> {
    override suspend fun await(): T {
        var left = times
        while (true) {
            try {
                return this@retry.await()
            } catch (e: Throwable) {
                if (e is CancellationException || left-- <= 0 || !test(e)) throw e
                delay(period)
            }
        }
    }
}
