// Stand-in for drake StateLayout (com.drake.statelayout.StateConfig, the app-wide state layouts), which is
// not served here: the empty/error/loading layouts and retry ids every StateLayout uses unless it sets its own.
package com.drake.statelayout

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

object StateConfig {

    @JvmStatic
    @LayoutRes
    var emptyLayout: Int = View.NO_ID

    @JvmStatic
    @LayoutRes
    var errorLayout: Int = View.NO_ID

    @JvmStatic
    @LayoutRes
    var loadingLayout: Int = View.NO_ID

    internal var retryIds: IntArray? = null

    /** Views with these ids in the empty and error layouts show loading (and so refresh) when clicked. */
    @JvmStatic
    fun setRetryIds(@IdRes vararg ids: Int) {
        retryIds = ids
    }
}
