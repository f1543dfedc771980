package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The interceptor slot of the app's OkHttp client. The common headers are added by rxhttp's param
 * hook (App.initRxHttp), so requests pass through unchanged.
 */
class ApiInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
