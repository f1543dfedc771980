/*
 * Leaves the feature screen. It closes the dialog, calls cancelAsk on the view model, and then
 * finishes the activity.
 */
package com.aldavan.copywriting.view.activity

import android.widget.TextView
import com.kongzue.dialogx.dialogs.CustomDialog

class ExitOnClick(
    private val dialog: CustomDialog,
    private val activity: FeatureDetailActivity
) : (TextView) -> Unit {

    override fun invoke(it: TextView) {
        dialog.dismiss()
        activity.getViewModel().run {
            cancelAsk()
            activity.finish()
        }
    }

}
