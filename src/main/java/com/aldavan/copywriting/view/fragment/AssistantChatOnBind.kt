/*
 * Binds each row of the assistant chat list by switching on the holder's view type, filling text
 * and circle-cropped avatars from the ChatItem model, and showing or hiding sub-layouts according
 * to item.status. Every branch reads the owning AssistantFragment at bind time, for Glide's
 * lifecycle, the user avatar URL and the list's view binding. For some status values the binder
 * checks that the row is at least partly on screen and that the list is idle. It then posts a
 * scroll through one of the companion helpers. Because it is a function of the holder, an instance
 * can be passed wherever a BindingViewHolder callback is expected.
 */
package com.aldavan.copywriting.view.fragment

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.drake.brv.BindingAdapter
import com.aldavan.copywriting.R
import com.aldavan.copywriting.databinding.ItemAssistantServerBinding
import com.aldavan.copywriting.databinding.ItemChatMeBinding
import com.aldavan.copywriting.databinding.ItemChatMeCheckModelBinding
import com.aldavan.copywriting.databinding.ItemChatServerCheckModelBinding
import com.aldavan.copywriting.network.response.ChatItem

/**
 * Keeps only the fragment reference and caches nothing, so changes to fragment state such as
 * avatarUrl show up on the next rebind of a row.
 */
class AssistantChatOnBind(private val fragment: AssistantFragment) : Function1<BindingAdapter.BindingViewHolder, Unit> {
    /**
     * All three helpers rely on scrollToPositionWithOffset placing the item's top edge at the
     * given pixel offset from the list's top. A negative offset therefore pushes the item's top
     * above the visible area by that many pixels.
     */
    companion object {
        // 滚动助手item使可见部分包含消息内容和按钮布局
        private fun scrollAssistantItemWithBothHeights(
            layoutManager: LinearLayoutManager,
            holder: BindingAdapter.BindingViewHolder,
            binding: ItemAssistantServerBinding
        ) {
            // Example: with a root height of 300 px and an actionLayout height of 60 px, the
            // offset is -(300 + 60 + 20) = -380, putting the row's top 380 px above the list top;
            // the 20 is a fixed extra margin.
            layoutManager.scrollToPositionWithOffset(
                holder.layoutPosition,
                -(binding.root.height + binding.actionLayout.height + 20)
            )
        }

        // 滚动助手选择对话具确认item使可见部分包含消息内容和按钮布局
        private fun scrollServerCheckItem(
            layoutManager: LinearLayoutManager,
            holder: BindingAdapter.BindingViewHolder,
            binding: ItemChatServerCheckModelBinding
        ) {
            // Uses the same formula as the helper above, with confirmLayout in place of
            // actionLayout; for example, a root of 250 px and a confirmLayout of 50 px give -320.
            layoutManager.scrollToPositionWithOffset(
                holder.layoutPosition,
                -(binding.root.height + binding.confirmLayout.height + 20)
            )
        }

        // 滚动助手item仅使可见部分为消息内容
        private fun scrollAssistantItemWithOneHeight(
            layoutManager: LinearLayoutManager,
            holder: BindingAdapter.BindingViewHolder,
            binding: ItemAssistantServerBinding
        ) {
            // Only the root height is subtracted, with no margin: a 200 px row gives an offset of
            // -200.
            layoutManager.scrollToPositionWithOffset(holder.layoutPosition,
                -binding.root.height)
        }
    }

    /**
     * Any view type not matched below binds nothing.
     */
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        when(holder.itemViewType){
            R.layout.item_chat_me ->{
                val binding = holder.getBinding<ItemChatMeBinding>()
                val item = holder.getModel<ChatItem>()
                binding.contentText.text = item.content
                // Glide.with(fragment) ties the load to the fragment's lifecycle, and the same
                // drawable serves both while avatarUrl loads and when it fails.
                Glide.with(fragment)
                    .load(fragment.avatarUrl)
                    .placeholder(R.drawable.ic_default_user_avatar)
                    .error(R.drawable.ic_default_user_avatar)
                    .transform(CircleCrop())
                    .into(binding.avatar)
            }
            R.layout.item_chat_me_check_model ->{
                val binding = holder.getBinding<ItemChatMeCheckModelBinding>()
                val item = holder.getModel<ChatItem>()
                binding.contentText.text = item.content
                // This row type always shows the default user drawable, never fragment.avatarUrl,
                // and sets no placeholder or error drawable.
                Glide.with(fragment)
                    .load(R.drawable.ic_default_user_avatar)
                    .transform(CircleCrop())
                    .into(binding.avatar)
            }
            R.layout.item_chat_server_check_model ->{
                val binding = holder.getBinding<ItemChatServerCheckModelBinding>()
                val item = holder.getModel<ChatItem>()
                Glide.with(fragment)
                    .load(R.mipmap.icon_assistant_avatar)
                    .transform(CircleCrop())
                    .into(binding.avatar)
                // errorText gets item.errorMsg before the status switch, so it is filled whichever
                // branch runs; only the -1 branch makes it visible.
                binding.errorText.text = item.errorMsg
                // Each branch sets the visibility of every sub-layout, because a recycled holder
                // otherwise keeps the visibility of the row it showed before.
                when(item.status){
                    -1 ->{
                        // The content text is assigned, but contentText stays hidden in this
                        // branch.
                        binding.contentText.text = item.content
                        binding.contentText.isGone = true
                        binding.checkLayout.isGone = true
                        binding.confirmLayout.isGone = true
                        binding.buttonsLayout.isGone = true
                        binding.errorText.isGone = false
                    }
                    0 ->{
                        binding.contentText.isGone = true
                        binding.checkLayout.isGone = false
                        binding.confirmLayout.isGone = true
                        binding.buttonsLayout.isGone = true
                        binding.errorText.isGone = true
                    }
                    1 ->{
                        binding.contentText.isGone = false
                        binding.contentText.text = item.content
                        binding.checkLayout.isGone = true
                        binding.confirmLayout.isGone = false
                        binding.buttonsLayout.isGone = false
                        binding.errorText.isGone = true
                        val viewBinding = fragment.mViewBinding
                        viewBinding.recyclerView.apply {
                            val _layoutManager = layoutManager as LinearLayoutManager
                            // isViewPartiallyVisible(root, false, true) is true when any part of
                            // the row lies inside the list bounds, with touching edges counting as
                            // visible, so a row that is fully off screen is never scrolled to.
                            val isViewPartiallyVisible = _layoutManager.isViewPartiallyVisible(
                                binding.root,
                                false,
                                true
                            )
                            if (isViewPartiallyVisible) {
                                // Scrolling only in SCROLL_STATE_IDLE keeps this from overriding a
                                // drag or fling that is in progress.
                                if (fragment.mViewBinding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                    fragment.mViewBinding.recyclerView.apply {
                                        // post defers the scroll until after the current layout
                                        // pass, so the root and confirmLayout heights reflect the
                                        // visibility just set; holder.layoutPosition is also read
                                        // at that point, not at bind time.
                                        post {
                                            scrollServerCheckItem(_layoutManager, holder, binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
            R.layout.item_assistant_server ->{
                val binding = holder.getBinding<ItemAssistantServerBinding>()
                val item = holder.getModel<ChatItem>()
                // The placeholder shows while item.assistantAvatar loads; no error drawable is set
                // here.
                Glide.with(fragment)
                    .load(item.assistantAvatar)
                    .placeholder(R.drawable.icon_assistant_avatar)
                    .transform(CircleCrop())
                    .into(binding.avatar)
                // tipsLayout is shown only when isTips is true and tipsExample is non-empty. Each
                // of the first three entries then fills one tipText view and the unused views are
                // hidden; for example, two entries fill tipText1 and tipText2 and hide tipText3.
                if(item.isTips){
                    if (item.tipsExample.isNotEmpty()){
                        binding.tipsLayout.isVisible = true
                        when (item.tipsExample.size) {
                            1 -> {
                                binding.tipText1.text = item.tipsExample[0]
                                binding.tipText1.isVisible = true
                                binding.tipText2.isGone = true
                                binding.tipText3.isGone = true
                            }
                            2 -> {
                                binding.tipText1.text = item.tipsExample[0]
                                binding.tipText2.text = item.tipsExample[1]
                                binding.tipText1.isVisible = true
                                binding.tipText2.isVisible = true
                                binding.tipText3.isGone = true
                            }
                            3 -> {
                                binding.tipText1.text = item.tipsExample[0]
                                binding.tipText2.text = item.tipsExample[1]
                                binding.tipText3.text = item.tipsExample[2]
                                binding.tipText1.isVisible = true
                                binding.tipText2.isVisible = true
                                binding.tipText3.isVisible = true
                            }
                        }
                    }
                    else binding.tipsLayout.isGone = true
                }
                else binding.tipsLayout.isGone = true
                binding.errorText.text = item.errorMsg
                when(item.status){
                    -1 ->{
                        binding.contentText.text = item.content
                        // The content bubble stays visible next to errorText whenever some content
                        // text exists.
                        binding.contentLayout.isGone = item.content.isEmpty()
                        binding.loadingView.isGone = true
                        binding.actionLayout.isGone = true
                        binding.footerLayout.isGone = true
                        binding.errorText.isGone = false
                    }
                    0 ->{
                        binding.contentText.text = item.content
                        // contentLayout and loadingView are complementary here: empty content
                        // hides the bubble and shows loadingView, while any text shows the bubble
                        // and hides loadingView.
                        binding.contentLayout.isGone = item.content.isEmpty()
                        binding.loadingView.isGone = item.content.isNotEmpty()
                        binding.actionLayout.isGone = true
                        binding.footerLayout.isGone = true
                        binding.errorText.isGone = true

                        // Uses the same visibility and idle checks as the confirm row, so only a
                        // row already on screen is repositioned.
                        val viewBinding = fragment.mViewBinding
                        viewBinding.recyclerView.apply {
                            val _layoutManager = layoutManager as LinearLayoutManager
                            val isViewPartiallyVisible = _layoutManager.isViewPartiallyVisible(
                                binding.root,
                                false,
                                true
                            )
                            if (isViewPartiallyVisible) {
                                if (fragment.mViewBinding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                    fragment.mViewBinding.recyclerView.apply {
                                        post {
                                            // Only the row height goes into the offset in this
                                            // branch, where actionLayout and footerLayout are
                                            // hidden.
                                            scrollAssistantItemWithOneHeight(_layoutManager, holder, binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Shows the content together with actionLayout and footerLayout, then scrolls
                    // with an offset that also includes the actionLayout height and the 20 px
                    // margin.
                    1 ->{
                        binding.contentLayout.isGone = false
                        binding.contentText.text = item.content
                        binding.loadingView.isGone = true
                        binding.actionLayout.isGone = false
                        binding.footerLayout.isGone = false
                        binding.errorText.isGone = true

                        val viewBinding = fragment.mViewBinding
                        viewBinding.recyclerView.apply {
                            val _layoutManager = layoutManager as LinearLayoutManager
                            val isViewPartiallyVisible = _layoutManager.isViewPartiallyVisible(
                                binding.root,
                                false,
                                true
                            )
                            if (isViewPartiallyVisible) {
                                if (fragment.mViewBinding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                    fragment.mViewBinding.recyclerView.apply {
                                        post {
                                            scrollAssistantItemWithBothHeights(_layoutManager, holder, binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }
}
