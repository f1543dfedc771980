/*
 * Copies the result text to the clipboard on tap and shows a confirmation toast anchored to the
 * activity's toastHelper.
 */
package com.aldavan.copywriting.view.activity

import android.widget.TextView
import com.aldavan.copywriting.databinding.FeatureResultBinding
import com.aldavan.copywriting.utils.ClipboardUtils
import unnamed.ToastUtils

class CopyResultOnClick(
    private val bind: FeatureResultBinding,
    private val activity: FeatureDetailActivity
) : (TextView) -> Unit {

    override fun invoke(it: TextView) {
        val text = bind.text.text.toString().trim()
        // Text that is blank after trimming is neither copied nor toasted.
        if (text.isEmpty()) return
        ClipboardUtils.copyText(text)
        ToastUtils.toast.show(
            anchor = activity.toastHelper, message = "复制成功"
        )
    }

}
