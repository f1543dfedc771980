/*
 * Configures the environment-error dialog with cancelable set to false. On bind it shows the title
 * in tvTitle and the message as the confirm button's text. Tapping that button passes the dialog
 * to okBtnBlock, which decides what happens next, including dismissal.
 */
package com.aldavan.copywriting.view.fragment

import android.view.View

import com.kongzue.dialogx.dialogs.CustomDialog
import com.aldavan.copywriting.R
import com.aldavan.copywriting.bean.ShowDialogConfig
import com.aldavan.copywriting.ext.setOnSafeClick

import unnamed.LayoutDialogEnvBinding

class EnvDialogConfig(
    val title: String,
    val message: String,
    val okBtnBlock: (CustomDialog) -> Unit
) : ShowDialogConfig(
    layoutIdRes = R.layout.dialog_env_error,
    cancelable = false,
) {
    override fun onBind(dialog: CustomDialog, v: View) {
        val binding = LayoutDialogEnvBinding.bind(v)
        binding.tvTitle.text = title
        binding.tvConfirm.text = message
        binding.tvConfirm.setOnSafeClick {
            okBtnBlock(dialog)
        }
    }
}
