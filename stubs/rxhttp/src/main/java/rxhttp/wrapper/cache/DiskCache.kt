// Stand-in for rxhttp's disk cache, which no registry here serves: one file per request (method,
// URL, headers, body) holding its save time, content type and body, trimmed to a byte budget,
// plus the interceptor that answers from it.
package rxhttp.wrapper.cache

import java.io.File
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import okio.buffer
import okio.sink
import okio.source

internal class DiskCache(private val dir: File, private val maxSize: Long) {
    private fun fileFor(key: String) = File(dir, key.encodeUtf8().sha256().hex())

    /** (content type, body) if stored less than [validTime] ms ago; unreadable entries count as absent. */
    @Synchronized
    fun get(key: String, validTime: Long): Pair<String, ByteArray>? = runCatching {
        val file = fileFor(key)
        if (!file.isFile) return null
        file.source().buffer().use { src ->
            val savedAt = src.readUtf8LineStrict().toLong()
            if (System.currentTimeMillis() - savedAt > validTime) return null
            src.readUtf8LineStrict() to src.readByteArray()
        }
    }.getOrNull()

    @Synchronized
    fun put(key: String, contentType: String, body: ByteArray) {
        dir.mkdirs()
        fileFor(key).sink().buffer().use {
            it.writeUtf8("${System.currentTimeMillis()}\n$contentType\n").write(body)
        }
        val files = dir.listFiles().orEmpty().sortedBy { it.lastModified() }
        var total = files.sumOf { it.length() }
        for (f in files) {
            if (total <= maxSize) break
            total -= f.length()
            f.delete()
        }
    }
}

/** Put first among the client's interceptors, so the key is the request as the app built it. */
internal class CacheInterceptor(private val cache: DiskCache, private val validTime: Long) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val key = keyOf(request)
        cache.get(key, validTime)?.let { (type, bytes) ->
            return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(bytes.toResponseBody(type.toMediaTypeOrNull())).build()
        }
        val response = chain.proceed(request)
        val body = response.body
        if (!response.isSuccessful || body == null) return response
        val type = body.contentType()
        val bytes = body.bytes()
        cache.put(key, type?.toString().orEmpty(), bytes)
        return response.newBuilder().body(bytes.toResponseBody(type)).build()
    }

    private fun keyOf(request: Request): String {
        val body = request.body?.let { b -> Buffer().also { b.writeTo(it) }.readUtf8() }.orEmpty()
        return "${request.method} ${request.url}\n${request.headers}\n$body"
    }
}
