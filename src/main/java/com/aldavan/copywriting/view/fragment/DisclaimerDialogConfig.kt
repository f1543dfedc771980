/*
 * Configures the chat disclaimer dialog. On bind it gives the caller the agree button through
 * agreeButtonRef and turns a fixed character range of the disclaimer into a coloured link to the
 * user agreement. It also restarts the supplied timer. Agreeing stores a flag in MMKV; both
 * buttons dismiss the dialog.
 */
package com.aldavan.copywriting.view.fragment

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.kongzue.dialogx.dialogs.CustomDialog
import com.aldavan.copywriting.R
import com.aldavan.copywriting.bean.ShowDialogConfig
import com.aldavan.copywriting.ext.setOnSafeClick
import com.aldavan.copywriting.view.activity.WebActivity
import com.tencent.mmkv.MMKV

import kotlin.jvm.internal.Ref

import unnamed.ClickableTextSpan
import unnamed.LayoutDialogDisclaimerBinding
import unnamed.getColorCompat

class DisclaimerDialogConfig(
    val agreeButtonRef: Ref.ObjectRef<TextView?>,
    val fragment: AssistantFragment,
    val activity: FragmentActivity,
    val timer: AssistantCountDownTimer
) : ShowDialogConfig(
    layoutIdRes = R.layout.dialog_common_fade_text,
    bgRes = R.id.mLeftTv
) {
    override fun onBind(dialog: CustomDialog, v: View) {
        val binding = LayoutDialogDisclaimerBinding.bind(v)
        // Sharing the button through the Ref lets any code holding the same Ref reach it after
        // bind.
        agreeButtonRef.element = binding.tvAgree
        val spanstring = SpannableStringBuilder()
        spanstring.append(fragment.getString(R.string.disclaimer_desc))
        // Characters 115 to 121 of the disclaimer text link to the user agreement
        spanstring.setSpan(
            ClickableTextSpan {
                val intent = Intent(
                    (activity), WebActivity::class.java
                )
                intent.putExtra("URL", "http://chat.service.example//userAgreement")
                fragment.startActivity(intent)
            },
            115,
            121,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // This uses the same 115 to 121 range as the click span, so the colour and the link cover
        // the same characters. The disclaimer text must be at least 121 characters long, or
        // setSpan throws.
        spanstring.setSpan(
            ForegroundColorSpan(activity.getColorCompat(R.color.c_f7971c)),
            115,
            121,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A transparent highlight hides the background colour LinkMovementMethod draws behind a
        // tapped span.
        binding.tvContent.highlightColor =
            fragment.resources.getColor(android.R.color.transparent)
        binding.tvContent.text = spanstring
        // Without this, the ClickableTextSpan would get no taps.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        // Cancelling first makes each bind restart the countdown from the beginning.
        timer.cancel()
        timer.start()
        binding.tvAgree.setOnSafeClick {
            // Remember that the disclaimer has been accepted
            MMKV.defaultMMKV().encode("CHAT_DISCLAIMER", true)
            dialog.dismiss()
        }
        // Disagreeing only closes the dialog and leaves the MMKV flag unset.
        binding.tvDisagree.setOnSafeClick {
            dialog.dismiss()
        }
    }
}
