package com.aldavan.copywriting.view.fragment

import android.content.Intent
import com.blankj.utilcode.util.KeyboardUtils
import com.aldavan.copywriting.R
import com.aldavan.copywriting.network.response.UserDetail
import com.aldavan.copywriting.view.activity.VipActivity

/**
 * 拿到用户信息后：VIP或仍可试用则发送消息，否则提示试用结束并跳转VIP页
 * */
internal class ChatSendCheck(private val fragment: ChatFragment,
                             private val content: String) : (UserDetail) -> Unit {
    /**
     * setUserAvatarUrl runs before the VIP check, so it is set even when sending is refused.
     */
    override fun invoke(it: UserDetail) {
        fragment.setUserAvatarUrl(it.avatarUrl)
        if (it.isVip() || it.canTrial()) {
            fragment.getChatViewModel().sendMessage(content)
            // Scrolling and hiding the keyboard happen only while the input is expanded.
            if (fragment.isInputExpanded()) {
                fragment.scrollToBottom()
                KeyboardUtils.hideSoftInput(fragment.requireActivity())
            }
        } else {
            fragment.toastHelper.show(fragment.getString(R.string.trial_has_been_end),
                isCenter = true)
            fragment.startActivity(Intent(fragment.activity, VipActivity::class.java))
        }
    }
}
