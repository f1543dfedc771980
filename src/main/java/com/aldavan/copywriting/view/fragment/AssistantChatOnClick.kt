/*
 * Copies the clicked row's ChatItem content to the clipboard through ClipboardUtils, then shows
 * the content_copied message through the fragment's toastHelper.
 */
package com.aldavan.copywriting.view.fragment

import com.drake.brv.BindingAdapter
import com.aldavan.copywriting.R
import com.aldavan.copywriting.network.response.ChatItem
import com.aldavan.copywriting.util.ClipboardUtils

class AssistantChatOnClick(private val fragment: AssistantFragment) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    /**
     * The Int argument is not used; the copied text comes from the holder's model.
     */
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val item = holder.getModel<ChatItem>()
        ClipboardUtils.copyText(item.content)
        fragment.toastHelper.show(fragment.getString(R.string.content_copied),true,true)
    }
}
