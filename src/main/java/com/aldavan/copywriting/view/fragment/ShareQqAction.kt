/*
 * Closes the share dialog, then shares the app link to QQ through the fragment's common view
 * model.
 */
package com.aldavan.copywriting.view.fragment

import android.widget.TextView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.umeng.socialize.bean.SHARE_MEDIA
import unnamed.AppUtils

internal class ShareQqAction(private val dialog: CustomDialog, private val fragment: MeFragment) : Function1<TextView, kotlin.Unit> {
    override fun invoke(it: TextView) {
        dialog.dismiss()
        // The title is the app name, the body is fixed text, and the link's package_name query is
        // filled from this app's package.
        fragment.commonViewModel.shareUrl(AppUtils.getAppName(), "超强AI 新晋 \"懂王\"，百科全书给你不一样的答案，全方案的文案解决方案等你来体验。", "http://share.example/?package_name=${AppUtils.getPackageName()}", SHARE_MEDIA.QQ)
    }
}
