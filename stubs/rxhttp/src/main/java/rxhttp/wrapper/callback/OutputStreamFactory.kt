// Stand-in for rxhttp's OutputStreamFactory and UriFactory, which no registry here serves: where a
// download is written. A UriFactory writes to the content Uri its subclass inserts (e.g. MediaStore).
package rxhttp.wrapper.callback

import android.content.Context
import android.net.Uri
import java.io.IOException
import java.io.OutputStream
import okhttp3.Response

abstract class OutputStreamFactory<T> {
    /** The value the download yields, and the stream the body is written to (closed after). */
    abstract fun openOutputStream(response: Response): Pair<T, OutputStream>
}

abstract class UriFactory(val context: Context) : OutputStreamFactory<Uri>() {
    /** Makes the Uri the body will be written to. */
    abstract fun insert(response: Response): Uri

    override fun openOutputStream(response: Response): Pair<Uri, OutputStream> {
        val uri = insert(response)
        return uri to (context.contentResolver.openOutputStream(uri) ?: throw IOException("Cannot open $uri"))
    }
}
