/*
 * When the dialog is dismissed, cancels the SendCodeTimer and clears the TextView ref that the
 * timer shares with it.
 */
package com.aldavan.copywriting.view.fragment

import android.widget.TextView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import kotlin.jvm.internal.Ref

/**
 * 对话框关闭时取消计时器
 */
class TimerDismissCallback(
    private val timer: SendCodeTimer,
    private val textRef: Ref.ObjectRef<TextView?>
) : DialogLifecycleCallback<CustomDialog>() {
    override fun onDismiss(dialog: CustomDialog?) {
        super.onDismiss(dialog)
        // Cancelling stops further ticks, and nulling the ref turns any later write through it
        // into a no-op.
        timer.cancel()
        textRef.element = null
    }
}
