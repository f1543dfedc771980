package unnamed

import android.view.Gravity
import android.widget.Toast
import com.blankj.utilcode.util.Utils
import com.kongzue.dialogx.dialogs.WaitDialog

/** Screens that switch a loading state of their own. */
interface LoadingHost {
    fun setLoading(isLoading: Boolean)
}

/**
 * The screens' toast and loading dialog. The loading dialog is DialogX's WaitDialog; the toast is
 * a plain Toast.
 */
class ToastHelper {
    private var loadingText: String? = null

    /** The text shown under the loading spinner; null shows none. */
    fun setLoadingText(text: String?) {
        loadingText = text
    }

    fun showLoading() {
        WaitDialog.show(loadingText)
    }

    fun dismiss() {
        WaitDialog.dismiss()
    }

    fun dismissLoading() = dismiss()

    /** isError is not drawn differently; center puts the toast in the middle of the screen. */
    fun show(
        msg: String,
        isError: Boolean = false,
        isLong: Boolean = false,
        center: Boolean = false,
        isCenter: Boolean = center
    ) {
        val toast = Toast.makeText(Utils.getApp(), msg, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
        if (isCenter) toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun showToast(
        msg: String,
        isError: Boolean = false,
        isLong: Boolean = false,
        isShort: Boolean = !isLong,
        isSuccess: Boolean = !isError
    ) = show(msg, !isSuccess, !isShort)

    fun showTip(msg: String, isError: Boolean = false, isLong: Boolean = false) = show(msg, isError, isLong)

    fun showMessage(msg: String) = show(msg)

    companion object {
        val toast get() = this

        fun show(anchor: ToastHelper, message: String, isNegative: Boolean = false, isLong: Boolean = false) =
            anchor.show(message, isNegative, isLong)

        fun showToast(anchor: ToastHelper, message: String, isLong: Boolean = false) =
            show(anchor, message, isLong = isLong)
    }
}

typealias LoadingView = ToastHelper
typealias LoadingProvider = ToastHelper
typealias ToastStyle = ToastHelper
typealias ToastUtils = ToastHelper.Companion
