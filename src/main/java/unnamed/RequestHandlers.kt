package unnamed

typealias RequestExceptionHandler = com.aldavan.copywriting.network.RequestExceptionHandler

/** The repositories' parameter name for the request error handler. */
typealias LoadingDialog = RequestExceptionHandler

/** A handler written as its onError. */
interface ErrorCallback : RequestExceptionHandler {
    override fun handle(e: Throwable) = onError(e)

    override fun onError(e: Throwable)
}
