/*
 * A popup with two options that fades in and out over 300 ms. The init block sets the content
 * layout, and onViewCreated then binds that view. A tap on either option is passed to the caller's
 * listener together with the tapped view, so the caller can tell which option was chosen, and then
 * the popup closes.
 */
package com.aldavan.copywriting.view.pop

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.aldavan.copywriting.R
import com.aldavan.copywriting.databinding.ChatMorePopBinding
import com.aldavan.copywriting.ext.setSingleClickListener
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.AlphaConfig

/**
 * 更多弹出对话框
 *
 */
class ChatMorePop(context: Context, private val onClickListener: View.OnClickListener) : BasePopupWindow(context) {

    init {
        setContentView(R.layout.chat_more_pop)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.IN.apply { duration(300L) })
            .toShow()
    }

    // 关闭时同样使用 toShow()，只是换了一个动画配置
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.OUT.apply { duration(300L) })
            .toShow()
    }

    override fun onViewCreated(contentView: View) {
        with(ChatMorePopBinding.bind(contentView)) {
            option1.setSingleClickListener {
                onClickListener.onClick(option1)
                // dismiss runs after the callback, so the listener is called while the popup is
                // still showing.
                dismiss()
            }
            option2.setSingleClickListener {
                onClickListener.onClick(option2)
                dismiss()
            }
        }
    }

}
