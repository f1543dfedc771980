/*
 * Closes the dialog and calls cancelAsk on the view model, keeping the activity open, unlike
 * ExitOnClick.
 */
package com.aldavan.copywriting.view.activity

import android.widget.TextView
import com.kongzue.dialogx.dialogs.CustomDialog

class StopOnClick(
    private val dialog: CustomDialog,
    private val activity: FeatureDetailActivity
) : (TextView) -> Unit {

    override fun invoke(it: TextView) {
        dialog.dismiss()
        activity.getViewModel().cancelAsk()
    }

}
