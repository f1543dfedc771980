package com.aldavan.copywriting.view.fragment

import android.text.TextUtils
import android.widget.TextView
import com.kongzue.dialogx.dialogs.BottomDialog
import com.aldavan.copywriting.R
import unnamed.ReportDialogBinding
import com.aldavan.copywriting.network.response.ChatItem

// Submits a report for the chat item with the entered reason, or asks for a reason when none was entered.
internal class ReasonInputConfirm(
    private val binding: ReportDialogBinding,
    private val fragment: AssistantFragment,
    private val dialog: BottomDialog,
    private val item: ChatItem
) : (TextView) -> Unit {
    override fun invoke(theView: TextView) {
        val reason = binding.input.text.toString()
        // Only a zero-length reason is rejected, so whitespace passes. Returning early leaves the
        // dialog open so a reason can still be typed.
        if (TextUtils.isEmpty(reason)) {
            fragment.toastHelper.show(fragment.getString(R.string.please_enter_your_report_reason))
            return
        }
        // Dismissed only after the reason check passes.
        dialog.dismiss()
        fragment.getViewModel().report(7, item.content, reason)
    }
}
