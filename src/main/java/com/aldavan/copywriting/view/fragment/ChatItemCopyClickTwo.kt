/*
 * Handler for item_copy_btn_two in ChatFragmentListSetup. It does the same as
 * ChatItemCopyClickOne: it copies the clicked ChatItem's content and then shows the content_copied
 * toast.
 */
package com.aldavan.copywriting.view.fragment

import com.drake.brv.BindingAdapter
import com.aldavan.copywriting.R
import com.aldavan.copywriting.network.response.ChatItem
import unnamed.ClipboardHelper

internal class ChatItemCopyClickTwo(private val fragment: ChatFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        ClipboardHelper.copyText(holder.getModel<ChatItem>().content)
        fragment.toastHelper.show(fragment.getString(R.string.content_copied), true, true)
    }
}
