package com.aldavan.copywriting.view.activity

import android.widget.TextView
import com.kongzue.dialogx.dialogs.CustomDialog

class StopDismissOnClick(
    private val dialog: CustomDialog
) : (TextView) -> Unit {

    /**
     * Closes the dialog without calling cancelAsk, unlike StopOnClick.
     */
    override fun invoke(it: TextView) = dialog.dismiss()

}
