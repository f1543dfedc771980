/*
 * Ties the countdown to the dialog's lifetime: when the dialog is dismissed, the timer is
 * cancelled and the shared button reference is cleared.
 */
package com.aldavan.copywriting.view.fragment

import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import kotlin.jvm.internal.Ref
import android.widget.TextView

class AssistantDialogDismissCallback(
    private val countDownTimer: AssistantCountDownTimer,
    private val buttonRef: Ref.ObjectRef<TextView?>
) : DialogLifecycleCallback<CustomDialog>() {

    override fun onDismiss(dialog: CustomDialog?) {
        handleDismiss(dialog)
    }

    // Stops the countdown and releases the button once the dialog closes
    fun handleDismiss(dialog: CustomDialog?) {
        super.onDismiss(dialog)
        countDownTimer.cancel()
        // Once the reference is null, any later timer callback's safe calls reach no button.
        buttonRef.element = null
    }

}
