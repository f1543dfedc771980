/*
 * Turns request failures into a negative toast shown through a lazily created helper. Logic errors
 * show their own message, I/O errors show the network error string, and any other Throwable is
 * ignored. getInstance hands out one shared handler, and subclasses can override the two protected
 * hooks to change what is shown.
 */
package com.aldavan.copywriting.network

import com.aldavan.copywriting.R
import com.aldavan.copywriting.app.App
import com.aldavan.copywriting.exception.RequestLogicException
import java.io.IOException

/**
 * @description 网络请求异常类
 */
open class RequestExceptionHandlerImpl : RequestExceptionHandler {

    private val mLoading: ToastHelper by lazy {
        LoadingDialog()
    }

    companion object {
        private var instance: RequestExceptionHandler? = null

        /**
         * Synchronized so that concurrent first calls still create only one instance.
         */
        @Synchronized
        fun getInstance(): RequestExceptionHandler {
            if (instance == null) {
                instance = RequestExceptionHandlerImpl()
            }
            return instance!!
        }
    }

    protected open fun handleLogicException(e: RequestLogicException) {
        ToastHelper.show(
            mLoading,
            e.errorMsg,
            isNegative = true
        )
    }

    protected open fun handleIoException(e: IOException) {
        ToastHelper.show(
            mLoading,
            App.mGlobalContext.getString(R.string.network_error),
            isNegative = true
        )
    }

    override fun handle(e: Throwable) {
        if (e is RequestLogicException) {
            handleLogicException(e)
        } else if (e is IOException) {
            handleIoException(e)
        }
    }
}
