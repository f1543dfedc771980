/*
 * Handles submission of the report dialog's reason input for one chat item.
 */
package com.aldavan.copywriting.view.fragment

import android.text.TextUtils
import android.widget.TextView
import com.kongzue.dialogx.dialogs.BottomDialog
import com.aldavan.copywriting.R
import com.aldavan.copywriting.network.response.ChatItem
import unnamed.ReportDialogBinding

class ReasonSubmitCallback(private val binding: ReportDialogBinding, private val fragment: ChatFragment, private val dialog: BottomDialog, private val item: ChatItem) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        val detail = binding.reasonInput.text.toString()
        // An empty reason keeps the dialog open and shows a prompt toast instead of reporting.
        if (TextUtils.isEmpty(detail)) {
            fragment.toastHelper.show(fragment.getString(R.string.please_enter_your_report_reason))
            return
        }

        dialog.dismiss()
        // Reports the item's content with the typed reason through the chat view model, after the
        // dialog has been dismissed.
        fragment.getChatViewModel().report(7, item.content, detail)
    }
}
