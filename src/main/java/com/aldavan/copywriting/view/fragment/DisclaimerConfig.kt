/*
 * Describes the chat disclaimer dialog: the parent receives the dialog_disclaimer layout and
 * dialog_root, and onBind fills the inflated view. It sets the disclaimer text with one clickable,
 * coloured range that opens the user agreement page. It restarts the countdown that is passed in,
 * then wires the agree and cancel buttons to DisclaimerAgreeClick and DisclaimerCancelClick. The
 * agree button is handed out through the shared agreeBtnRef.
 */
package com.aldavan.copywriting.view.fragment

import android.content.Intent
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.kongzue.dialogx.dialogs.CustomDialog
import com.aldavan.copywriting.R
import com.aldavan.copywriting.bean.ShowDialogConfig
import com.aldavan.copywriting.ext.onClickWithInterval
import com.aldavan.copywriting.view.activity.WebActivity
import kotlin.jvm.internal.Ref
import unnamed.ClickSpan
import unnamed.DialogDisclaimerBinding
import unnamed.ResourceHelper

class DisclaimerConfig(
    private val agreeBtnRef: Ref.ObjectRef<TextView?>,
    private val fragment: ChatFragment,
    private val activity: FragmentActivity,
    private val countdown: CountDownTimer
) : ShowDialogConfig(R.layout.dialog_disclaimer, rootViewId = R.id.dialog_root) {

    companion object {
        private fun openUserAgreement(
            activity: FragmentActivity,
            fragment: ChatFragment,
            view: View
        ) {
            // The Intent uses the activity as its context but is started from the fragment; the
            // page address travels under the "URL" extra.
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("URL", "http://app.example//userAgreement")
            fragment.startActivity(intent)
        }
    }

    override fun onBind(dialog: CustomDialog, v: View) {
        val binding = DialogDisclaimerBinding.bind(v)
        // The Ref is null until onBind runs. After that, any code holding the same Ref can reach
        // the button of the dialog now shown.
        agreeBtnRef.element = binding.agreeBtn
        val sp = SpannableStringBuilder()
        sp.append(fragment.getString(R.string.disclaimer_content))

        // 添加点击事件
        val clickSpan = ClickSpan { openUserAgreement(activity, fragment, it) }
        // Both spans cover characters 115 up to, but not including, 121 of disclaimer_content. The
        // string must be at least 121 characters long or setSpan throws, and any change to the
        // text needs these offsets moved to match.
        sp.setSpan(clickSpan, 115, 121, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置高亮颜色
        val colorSpan =
            ForegroundColorSpan(ResourceHelper.getColor(activity, R.color.receive_item_color))
        sp.setSpan(colorSpan, 115, 121, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 设置点击后的颜色为透明
        binding.contentText.highlightColor = fragment.resources.getColor(android.R.color.transparent)
        // 设置富文本
        binding.contentText.text = sp

        // 记得让ClickableSpan获得触发点击事件的能力
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        // Cancelling before starting makes every bind run the timer from its full length, so a run
        // from an earlier showing does not continue alongside the new one.
        countdown.cancel()
        countdown.start()
        binding.agreeBtn.onClickWithInterval(click = DisclaimerAgreeClick(dialog))
        binding.cancelBtn.onClickWithInterval(click = DisclaimerCancelClick(dialog))
    }
}
