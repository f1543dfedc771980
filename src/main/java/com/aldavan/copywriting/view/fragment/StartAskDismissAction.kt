/*
 * Closes the given dialog and then finishes the MainActivity it was built with.
 */
package com.aldavan.copywriting.view.fragment

import com.kongzue.dialogx.dialogs.CustomDialog
import com.aldavan.copywriting.view.activity.MainActivity

internal class StartAskDismissAction(
    private val mainActivity: MainActivity
) : (CustomDialog) -> Unit {
    override fun invoke(dialog: CustomDialog) {
        dialog.dismiss()
        mainActivity.finish()
    }
}
