package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldavan.copywriting.R
import com.aldavan.copywriting.bean.ToastInfo
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.drake.statelayout.Status

/**
 * The loading flag, the toast and the page state the views observe. Each is one LiveData; the
 * other names the view models use for it point at that LiveData.
 */
open class BaseViewModel : ViewModel() {
    val isLoading = UpdatableLiveData<Boolean>()
    val toastInfo = UpdatableLiveData<ToastInfo>()
    val pageState = UpdatableLiveData<Status>()

    val pageLoading get() = isLoading
    val refreshingData get() = isLoading

    val loadStatus get() = pageState
    val stateLayout get() = pageState
    val pageStatus get() = pageState
    val statusLiveData get() = pageState
    fun statusLiveData() = pageState
    @get:JvmName("status")
    val status get() = pageState
    fun getStatus() = pageState

    fun showLoading() = isLoading.update(true)
    fun hideLoading() = isLoading.update(false)
    fun dismissLoading() = hideLoading()
    fun forceUpdate() = showLoading()
    fun resetDownloadState() = hideLoading()

    fun showToast(msg: String, error: Boolean = false, isLong: Boolean = false) =
        toastInfo.update(ToastInfo(msg, error, isLong))

    fun toast(msg: String, forceClose: Boolean = false, hasExitActivity: Boolean = false) =
        showToast(msg, forceClose, hasExitActivity)

    fun showError(
        msg: String = StringUtils.getString(R.string.network_error),
        onlyToast: Boolean = true,
        disableDialog: Boolean = true
    ) = showToast(msg, onlyToast, disableDialog)

    fun showNetworkError() = showError()

    /** Called when the screen that owns this view model is destroyed. */
    open fun clear() {}

    /** Called when the network comes back. */
    open fun reload() {}
}

/**
 * A MutableLiveData whose update sets the value on the main thread and posts it from any other.
 */
open class UpdatableLiveData<T> : MutableLiveData<T>() {
    fun update(value: T) {
        if (ThreadUtils.isMainThread()) setValue(value) else postValue(value)
    }

    fun showState(value: T) = update(value)
}

typealias SettableLiveData<T> = UpdatableLiveData<T>
typealias SafeLiveData<T> = UpdatableLiveData<T>
typealias SingleLiveEvent<T> = UpdatableLiveData<T>
