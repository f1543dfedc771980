/*
 * Counts down about three seconds in one-second ticks, keeping the button disabled with the
 * seconds left beside its label until the finish restores it.
 */
package com.aldavan.copywriting.view.fragment

import android.os.CountDownTimer
import android.widget.TextView
import com.aldavan.copywriting.R
import kotlin.jvm.internal.Ref

class AssistantCountDownTimer(
    private val buttonRef: Ref.ObjectRef<TextView?>,
    private val fragment: AssistantFragment
) :
    CountDownTimer(3100, 1000) {
    override fun onFinish() {
        buttonRef.element?.isEnabled = true
        buttonRef.element?.text = fragment.getText(R.string.been_yui)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division means a tick near 3100 ms shows 3, and later ticks show 2 and 1.
        val second = millisUntilFinished / 1000
        buttonRef.element?.text = "${fragment.getText(R.string.been_yui)}($second)"
        buttonRef.element?.isEnabled = false
    }
}
