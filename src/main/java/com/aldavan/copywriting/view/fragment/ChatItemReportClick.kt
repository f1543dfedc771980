/*
 * Handler for item_report_btn. It passes the whole ChatItem bound to the clicked holder to
 * ChatFragment.reportItem, read from the holder rather than by position.
 */
package com.aldavan.copywriting.view.fragment

import com.drake.brv.BindingAdapter
import com.aldavan.copywriting.network.response.ChatItem

internal class ChatItemReportClick(private val fragment: ChatFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        fragment.reportItem(holder.getModel<ChatItem>())
    }
}
