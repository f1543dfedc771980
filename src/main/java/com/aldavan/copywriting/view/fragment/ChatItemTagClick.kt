/*
 * Passes the tag of the clicked row's ChatItem to the chat view model's onTagClick; the fragment
 * only supplies the view model.
 */
package com.aldavan.copywriting.view.fragment

import com.drake.brv.BindingAdapter
import com.aldavan.copywriting.network.response.ChatItem

internal class ChatItemTagClick(private val fragment: ChatFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        fragment.getChatViewModel().onTagClick(holder.getModel<ChatItem>().tag)
    }
}
