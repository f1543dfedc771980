/*
 * Sets up the BRV adapter for the assistant chat list. It registers ChatItem rows, binds them
 * through AssistantChatOnBind, and attaches click handlers to child views of each row. Every
 * handler reads the tapped row's ChatItem through getModel and passes the work to the fragment or
 * its view model. The actions are copying the content, selecting a tag, sending a tip example, or
 * opening the more menu.
 */
package com.aldavan.copywriting.view.fragment

import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.BindingAdapter
import com.aldavan.copywriting.R
import com.aldavan.copywriting.network.response.ChatItem

import unnamed.putText4Clip

internal class AssistantChatListSetup(
    private val checkModel: Boolean, private val fragment: AssistantFragment
) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(setup: BindingAdapter, recyclerView: RecyclerView) {
        // checkModel goes only to the layout resolver, which picks the row layout for each
        // ChatItem.
        setup.addType<ChatItem>(AssistantChatLayoutResolver(checkModel))
        setup.onBind(AssistantChatOnBind(fragment))
        setup.onClick(
            R.id.image, block = AssistantChatOnClick(fragment)
        )
        // Puts the row's content on the clipboard first, then confirms with a toast.
        setup.onClick(R.id.copy) {
            putText4Clip((getModel<ChatItem>()).content)
            fragment.toastHelper.show(fragment.getString(R.string.content_copied), true, true)
        }
        // The record button selects this row's tag in the view model.
        setup.onClick(R.id.record) {
            (getModel<ChatItem>()).let { item ->
                fragment.getViewModel().selectTag(item.tag)
            }
        }
        // All three question buttons act only on tip rows that have at least one example. Each
        // button sends the example at its own index: 0, 1 or 2.
        setup.onClick(R.id.question_one) {
            (getModel<ChatItem>()).let { item ->
                if (item.isTips && item.tipsExample.isNotEmpty()) {
                    fragment.sendMessage(item.tipsExample.getOrNull(0))
                }
            }
        }

        setup.onClick(R.id.question_two) {
            (getModel<ChatItem>()).let { item ->
                if (item.isTips && item.tipsExample.isNotEmpty()) {
                    // getOrNull passes null to sendMessage when the example list is shorter than
                    // this index. The isNotEmpty check only guarantees index 0.
                    fragment.sendMessage(item.tipsExample.getOrNull(1))
                }
            }
        }

        setup.onClick(R.id.question_three) {
            (getModel<ChatItem>()).let { item ->
                if (item.isTips && item.tipsExample.isNotEmpty()) {
                    fragment.sendMessage(item.tipsExample.getOrNull(2))
                }
            }
        }

        setup.onClick(R.id.more) {
            (getModel<ChatItem>()).let { item ->
                fragment.onMoreClick(item)
            }
        }
    }
}
