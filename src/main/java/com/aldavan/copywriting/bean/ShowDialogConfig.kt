package com.aldavan.copywriting.bean

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import com.kongzue.dialogx.dialogs.CustomDialog
import com.aldavan.copywriting.R

/**
 * Subclasses fill the inflated view in onBind. All other dialog settings are fixed at
 * construction.
 *
 * Callers also name the dismiss view's id positiveIconId, rootViewId, viewId, customView or bgRes.
 * Each of these defaults to the one before it, so whichever single one a caller passes ends up as
 * dismissViewId.
 */
abstract class ShowDialogConfig(
    @LayoutRes layoutIdRes: Int,
    val cancelable: Boolean = true,
    dismissViewId: Int = 0,
    val enterAnimDuration: Long = 100L,
    val exitAnimDuration: Long = 100L,
    // align must be non-null, even when it comes from the default.
    val align: CustomDialog.ALIGN = CustomDialog.ALIGN.CENTER,
    @ColorRes val maskColor: Int = R.color.color_b3000000,
    positiveIconId: Int = dismissViewId,
    rootViewId: Int = positiveIconId,
    viewId: Int = rootViewId,
    customView: Int = viewId,
    bgRes: Int = customView,
) {
    val layoutId: Int = layoutIdRes
    val dismissViewId: Int = bgRes

    /** For callers that name the layout layoutId. */
    constructor(@LayoutRes layoutId: Int, positiveIconId: Int) : this(layoutId, true, positiveIconId)

    abstract fun onBind(dialog: CustomDialog, view: View)
}
