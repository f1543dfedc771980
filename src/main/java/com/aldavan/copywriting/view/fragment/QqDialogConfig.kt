/*
 * Dialog config for the dialog_qq layout. Binding the view wires its open button so that a tap
 * first dismisses the dialog and then launches the QQ app by its package name.
 */
package com.aldavan.copywriting.view.fragment

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.aldavan.copywriting.R
import com.aldavan.copywriting.bean.ShowDialogConfig
import unnamed.AppUtils
import unnamed.DialogQqBinding

class QqDialogConfig : ShowDialogConfig(R.layout.dialog_qq) {
    override fun onBind(dialog: CustomDialog, v: View) {
        val binding = DialogQqBinding.bind(v)
        binding.openQqButton.setOnClickListener {
            openQqApp(dialog, it)
        }
    }

    private fun openQqApp(dialog: CustomDialog, view: View) {
        dialog.dismiss()
        AppUtils.launchApp("com.tencent.mobileqq")
    }
}
