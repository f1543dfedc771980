/*
 * Dialog config for the dialog_share layout that binds four buttons to share actions. Each action
 * gets this dialog and the Me fragment, so it can close the dialog and share through the
 * fragment's common view model.
 */
package com.aldavan.copywriting.view.fragment

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.aldavan.copywriting.R
import com.aldavan.copywriting.bean.ShowDialogConfig
import com.aldavan.copywriting.ext.setSingleClickListener
import unnamed.DialogShareBinding

class ShareDialogConfig(private val fragment: MeFragment) : ShowDialogConfig(R.layout.dialog_share) {
    override fun onBind(dialog: CustomDialog, v: View) {
        val binding = DialogShareBinding.bind(v)
        // Button order maps WeChat, WeChat Moments, QQ and Qzone to the action for the matching
        // SHARE_MEDIA target.
        binding.wechatButton.setSingleClickListener(action = ShareWeixinAction(dialog, fragment))
        binding.wechatCircleButton.setSingleClickListener(action = ShareWeixinCircleAction(dialog, fragment))
        binding.qqButton.setSingleClickListener(action = ShareQqAction(dialog, fragment))
        binding.qzoneButton.setSingleClickListener(action = ShareQzoneAction(dialog, fragment))
    }
}
