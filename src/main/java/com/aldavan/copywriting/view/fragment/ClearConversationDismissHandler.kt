/*
 * Handles the clear-conversation dialog's button. It closes the dialog and then asks the view
 * model to clear the conversation context.
 */
package com.aldavan.copywriting.view.fragment

import android.widget.TextView

import com.kongzue.dialogx.dialogs.CustomDialog

internal class ClearConversationDismissHandler(
    private val dialog: CustomDialog, private val fragment: AssistantFragment
) : Function1<TextView, Unit> {
    override fun invoke(it: TextView) {
        dialog.dismiss()
        fragment.getViewModel().clearConversationContext()
    }
}
