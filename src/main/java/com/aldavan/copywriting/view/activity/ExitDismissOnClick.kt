/*
 * Closes the given dialog on tap and leaves the activity and view model untouched.
 */
package com.aldavan.copywriting.view.activity

import android.widget.TextView
import com.kongzue.dialogx.dialogs.CustomDialog

class ExitDismissOnClick(
    private val dialog: CustomDialog
) : (TextView) -> Unit {

    override fun invoke(it: TextView) = dialog.dismiss()

}
