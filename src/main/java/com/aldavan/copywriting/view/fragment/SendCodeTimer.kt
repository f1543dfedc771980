/*
 * Counts down 3.1 seconds in 1-second ticks. During the countdown the send-code TextView is
 * disabled and its label gets the remaining seconds appended; when the timer finishes, the view is
 * re-enabled with the plain label. The view is reached through a shared Ref, so every access is
 * null-safe and does nothing once the ref is cleared.
 */
package com.aldavan.copywriting.view.fragment

import android.os.CountDownTimer
import android.widget.TextView
import com.aldavan.copywriting.R
import kotlin.jvm.internal.Ref

/**
 * 倒计时期间禁用按钮并显示剩余秒数
 */
class SendCodeTimer(
    private val textRef: Ref.ObjectRef<TextView?>,
    private val fragment: ChatFragment
) : CountDownTimer(3100, 1000) {
    override fun onFinish() {
        textRef.element?.isEnabled = true
        textRef.element?.text = fragment.getText(R.string.write_send_code)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 2100 ms remaining shows "(2)" and 900 ms shows "(0)".
        val second = millisUntilFinished / 1000
        textRef.element?.text =
            "${fragment.getText(R.string.write_send_code)}(${second})"
        textRef.element?.isEnabled = false
    }
}
