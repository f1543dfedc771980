/*
 * Confirm action for the clear dialog. It dismisses the dialog first, then asks the chat view
 * model to clear the conversation.
 */
package com.aldavan.copywriting.view.fragment

import android.widget.TextView
import com.kongzue.dialogx.dialogs.CustomDialog

internal class ClearConfirmClick(private val dialog: CustomDialog,
                                 private val fragment: ChatFragment) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        dialog.dismiss()
        fragment.getChatViewModel().clearConversation()
    }
}
