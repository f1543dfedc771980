package unnamed

import android.os.Handler
import android.os.Looper
import com.aldavan.copywriting.network.response.OssResp
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Puts local pictures into the object storage that an OSS config names: each file goes by PUT to
 * endpoint/objectName, where the object name is the config's save_path plus a new file name, with
 * the config's security token. The observer gets the list of object names once all are stored, or
 * the first failure; its callbacks run on the main thread.
 */
object OssUploader {
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    private val mainScheduler = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }

    fun upload(paths: List<String>, oss: OssResp, observer: Observer<List<String>>) {
        Observable.fromCallable { paths.map { put(File(it), oss) } }
            .subscribeOn(Schedulers.io())
            .observeOn(mainScheduler)
            .subscribe(observer)
    }

    private fun put(file: File, oss: OssResp): String {
        val objectName = oss.fileDir + System.currentTimeMillis() + "_" + file.name
        val request = Request.Builder()
            .url(oss.endPoint.trimEnd('/') + "/" + objectName)
            .header("x-oss-security-token", oss.securityToken)
            .put(file.asRequestBody("image/jpeg".toMediaTypeOrNull()))
            .build()
        client.newCall(request).execute().use {
            if (!it.isSuccessful) throw IOException("upload of ${file.name} failed: HTTP ${it.code}")
        }
        return objectName
    }
}
