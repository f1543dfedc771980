// Stand-in for the app's Android10DownloadFactory, whose source is missing: a UriFactory (from
// rxhttp-stub) that puts a download into the shared Downloads collection (MediaStore on API 29+,
// the public folder before) under the given file name.
package unnamed

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.IOException
import okhttp3.Response
import rxhttp.wrapper.callback.UriFactory

class Android10DownloadFactory(
    context: Context,
    private val fileName: String,
    relativePath: String? = Environment.DIRECTORY_DOWNLOADS,
) : UriFactory(context) {
    private val relativePath = relativePath ?: Environment.DIRECTORY_DOWNLOADS

    override fun insert(response: Response): Uri {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            }
            return context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                ?: throw IOException("MediaStore refused $fileName")
        }
        @Suppress("DEPRECATION")
        val file = File(Environment.getExternalStoragePublicDirectory(relativePath), fileName)
        file.parentFile?.mkdirs()
        return Uri.fromFile(file)
    }
}
