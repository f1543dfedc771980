/*
 * Adapts a (CustomDialog) -> Unit block into a TextView click handler by calling it with the
 * dialog captured at construction. It does not dismiss the dialog itself.
 */
package com.aldavan.copywriting.view.fragment

import android.widget.TextView
import com.kongzue.dialogx.dialogs.CustomDialog

internal class EnvOkClick(private val okBlock: (CustomDialog) -> Unit,
                          private val dialog: CustomDialog) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        okBlock(dialog)
    }
}
