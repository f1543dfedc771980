/*
 * Configures a chat list adapter: ChatItem rows get their layout through ItemLayoutResolver, are
 * bound by ChatItemBinder, and four buttons per row map to separate click classes. Each of those
 * classes holds the same ChatFragment. It implements (BindingAdapter, RecyclerView) -> Unit so it
 * can be passed where such a setup block is expected.
 */
package com.aldavan.copywriting.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.aldavan.copywriting.R
import com.aldavan.copywriting.network.response.ChatItem

internal class ChatFragmentListSetup(private val checkModel: Boolean,
                                     private val fragment: ChatFragment) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(setup: BindingAdapter, recyclerView: RecyclerView) {
        // checkModel reaches the list only through ItemLayoutResolver, which addType uses for
        // every ChatItem entry.
        setup.addType<ChatItem>(
            ItemLayoutResolver(checkModel)
        )
        setup.onBind(ChatItemBinder(fragment))
        setup.onClick(R.id.item_copy_btn_one, block = ChatItemCopyClickOne(fragment))
        setup.onClick(R.id.item_copy_btn_two, block = ChatItemCopyClickTwo(fragment))
        setup.onClick(R.id.item_tag_btn, block = ChatItemTagClick(fragment))
        setup.onClick(R.id.item_report_btn, block = ChatItemReportClick(fragment))
    }
}
