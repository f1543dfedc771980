/*
 * Submits a report on content using the reason typed in the report dialog. It closes the dialog
 * and calls the view model's report only when a reason exists.
 */
package com.aldavan.copywriting.view.activity

import android.text.TextUtils
import android.widget.TextView
import com.kongzue.dialogx.dialogs.BottomDialog
import com.aldavan.copywriting.R
import unnamed.ReportDialogBinding
import unnamed.ToastUtils

class SubmitReportOnClick(
    private val binding: ReportDialogBinding,
    private val activity: FeatureDetailActivity,
    private val dialog: BottomDialog,
    private val content: String
) : (TextView) -> Unit {

    override fun invoke(it: TextView) {
        val reason = binding.input.text.toString()
        // An empty reason returns early and leaves the dialog open for typing. Whitespace-only
        // text is not empty, so it passes.
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.toast.show(
                activity.toastHelper,
                activity.getString(R.string.please_enter_your_report_reason)
            )
            return
        }
        dialog.dismiss()
        activity.getViewModel().report(7, content, reason)
    }

}
