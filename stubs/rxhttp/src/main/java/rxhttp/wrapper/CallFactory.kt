// Stand-in for rxhttp's CallFactory, which no registry here serves: anything that can make an OkHttp Call.
package rxhttp.wrapper

import okhttp3.Call

interface CallFactory {
    fun newCall(): Call
}
