/*
 * Closes the disclaimer dialog without writing the CHAT_DISCLAIMER flag that DisclaimerAgreeClick
 * stores.
 */
package com.aldavan.copywriting.view.fragment

import android.widget.TextView
import com.kongzue.dialogx.dialogs.CustomDialog

internal class DisclaimerCancelClick(private val dialog: CustomDialog) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        dialog.dismiss()
    }
}
