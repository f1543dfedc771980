/*
 * Records agreement by storing true under CHAT_DISCLAIMER in the default MMKV store, then
 * dismisses the disclaimer dialog. The value is persisted beyond this screen.
 */
package com.aldavan.copywriting.view.fragment

import android.widget.TextView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.tencent.mmkv.MMKV

internal class DisclaimerAgreeClick(private val dialog: CustomDialog) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        MMKV.defaultMMKV().encode("CHAT_DISCLAIMER", true)
        dialog.dismiss()
    }
}
