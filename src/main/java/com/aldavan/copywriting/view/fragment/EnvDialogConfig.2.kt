package com.aldavan.copywriting.view.fragment

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.aldavan.copywriting.R
import com.aldavan.copywriting.bean.ShowDialogConfig
import com.aldavan.copywriting.ext.onClickWithInterval
import unnamed.DialogEnvBinding

class EnvDialogConfig(
    private val message: String,
    private val okText: String,
    private val okBlock: (CustomDialog) -> Unit
) : ShowDialogConfig(R.layout.dialog_env, false) {
    override fun onBind(dialog: CustomDialog, v: View) {
        val binding = DialogEnvBinding.bind(v)
        binding.messageText.text = message
        binding.okBtn.text = okText
        // The click hands this dialog instance to okBlock, so the caller can dismiss or keep it.
        binding.okBtn.onClickWithInterval(click = EnvOkClick(okBlock, dialog))
    }
}
