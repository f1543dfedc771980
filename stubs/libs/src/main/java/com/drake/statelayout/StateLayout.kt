// Stand-in for drake StateLayout (com.drake.statelayout.StateLayout, a FrameLayout switching between its
// content and loading/empty/error layouts), which is not served here: the state layouts are inflated on first
// use (own layout, else StateConfig's), only the current state's view is visible, retry ids in the empty and
// error layouts show loading, and showing loading runs the onRefresh block.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @LayoutRes
    var emptyLayout: Int = View.NO_ID

    @LayoutRes
    var errorLayout: Int = View.NO_ID

    private var contentView: View? = null
    private val stateViews = HashMap<Status, View>()
    private var retryIds: IntArray? = null
    private var onRefresh: (StateLayout.(tag: Any?) -> Unit)? = null
    private var onError: (View.(tag: Any?) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 0) contentView = getChildAt(0)
    }

    fun setRetryIds(@IdRes vararg ids: Int): StateLayout {
        retryIds = ids
        return this
    }

    /** Runs each time loading is shown with refresh (also after a retry click). */
    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit): StateLayout {
        onRefresh = block
        return this
    }

    /** Runs each time the error layout is shown, with that layout's view as receiver. */
    fun onError(block: View.(tag: Any?) -> Unit): StateLayout {
        onError = block
        return this
    }

    /**
     * Shows the loading layout, then runs onRefresh when [refresh] is true. With [silent] the layout stays
     * as it is and only onRefresh runs.
     */
    fun showLoading(tag: Any? = null, silent: Boolean = false, refresh: Boolean = true) {
        if (!silent) show(Status.LOADING)
        if (refresh) onRefresh?.invoke(this, tag)
    }

    fun showEmpty(tag: Any? = null) {
        show(Status.EMPTY)
    }

    fun showError(tag: Any? = null) {
        val view = show(Status.ERROR)
        onError?.invoke(view, tag)
    }

    fun showContent(tag: Any? = null) {
        show(Status.CONTENT)
    }

    private fun show(target: Status): View {
        if (contentView == null) contentView = (0 until childCount).map { getChildAt(it) }
            .firstOrNull { it !in stateViews.values }
        val view = if (target == Status.CONTENT) contentView else stateView(target)
        contentView?.visibility = if (target == Status.CONTENT) View.VISIBLE else View.GONE
        for ((s, v) in stateViews) v.visibility = if (s == target) View.VISIBLE else View.GONE
        return view ?: this
    }

    private fun stateView(status: Status): View = stateViews.getOrPut(status) {
        val layout = when (status) {
            Status.EMPTY -> emptyLayout.takeIf { it != View.NO_ID } ?: StateConfig.emptyLayout
            Status.ERROR -> errorLayout.takeIf { it != View.NO_ID } ?: StateConfig.errorLayout
            else -> StateConfig.loadingLayout
        }
        require(layout != View.NO_ID) { "StateLayout: no layout set for $status" }
        val view = LayoutInflater.from(context).inflate(layout, this, false)
        addView(view)
        if (status == Status.EMPTY || status == Status.ERROR) {
            for (id in retryIds ?: StateConfig.retryIds ?: IntArray(0)) {
                view.findViewById<View>(id)?.setOnClickListener { showLoading() }
            }
        }
        view
    }
}
