/*
 * Dismisses the dialog it is handed, then finishes the MainActivity given at construction, so
 * confirming closes that activity.
 */
package com.aldavan.copywriting.view.fragment

import com.kongzue.dialogx.dialogs.CustomDialog
import com.aldavan.copywriting.view.activity.MainActivity

internal class ExitDialogConfirm(private val activity: MainActivity) : (CustomDialog) -> Unit {
    override fun invoke(it: CustomDialog) {
        it.dismiss()
        activity.finish()
    }
}
