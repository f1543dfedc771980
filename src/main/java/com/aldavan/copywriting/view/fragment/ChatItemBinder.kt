/*
 * Binds each chat row of a BindingAdapter list according to its layout view type. Server rows, in
 * both the normal and check-model variants, show or hide their content, loading, retry, status
 * icon and error views according to the item's status. User rows set their text and an avatar.
 * Glide loads every avatar with `fragment` as its lifecycle owner. For some statuses, a server row
 * that is partly on screen while the list is idle posts a scroll through the fragment's
 * RecyclerView layout manager.
 */
package com.aldavan.copywriting.view.fragment

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.drake.brv.BindingAdapter
import com.aldavan.copywriting.R
import com.aldavan.copywriting.databinding.ItemChatMeBinding
import com.aldavan.copywriting.databinding.ItemChatMeCheckModelBinding
import com.aldavan.copywriting.databinding.ItemChatServerBinding
import com.aldavan.copywriting.databinding.ItemChatServerCheckModelBinding
import com.aldavan.copywriting.network.response.ChatItem

/**
 * Implements `(BindingViewHolder) -> Unit`, so an instance can be passed wherever such a bind
 * callback is expected; `fragment` supplies the list binding, the user avatar URL and the Glide
 * context.
 */
internal class ChatItemBinder(private val fragment: ChatFragment) :
    (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // The view type is a layout resource id, the same ids ItemLayoutResolver returns, so each
        // branch can safely ask for the matching binding class.
        when (holder.itemViewType) {
            R.layout.item_chat_server -> {
                val binding = holder.getBinding<ItemChatServerBinding>()
                val model = holder.getModel<ChatItem>()
                Glide.with(fragment)
                    .load(R.mipmap.me_icon_v2)
                    .transition(DrawableTransitionOptions())
                    .into(binding.avatar)
                binding.errorText.text = model.errorMsg
                // Only 0, 1 and -1 are handled; for any other status the visibility flags stay as
                // the recycled holder last left them.
                when (model.status) {
                    0 -> {
                        binding.content.text = model.content
                        binding.content.isVisible = model.content.isNotEmpty()
                        // Loading and content are mutually exclusive here: content "" shows only
                        // the spinner, while "Hi" shows only the text.
                        binding.loading.isVisible = model.content.isEmpty()
                        binding.retry.isVisible = false
                        binding.statusIcon.isVisible = false
                        binding.errorText.isVisible = false
                        //条目可见且列表静止时滚动到该条目
                        val viewBinding = fragment.getViewBinding()
                        val layoutManager =
                            viewBinding.recyclerView.layoutManager as LinearLayoutManager
                        // With completelyVisible false and acceptEndPointInclusion true, this is
                        // true if any part of the row, even just touching an edge, lies inside the
                        // list bounds.
                        val visible = layoutManager.isViewPartiallyVisible(binding.root, false, true)
                        // Requiring SCROLL_STATE_IDLE keeps the automatic scroll from fighting a
                        // drag or fling in progress.
                        if (visible && viewBinding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Posting defers the scroll until after the current layout pass, so
                            // `binding.root.height` reflects the newly bound text.
                            viewBinding.recyclerView.post {
                                scrollItemIntoView(layoutManager, holder, binding)
                            }
                        }
                    }

                    1 -> {
                        binding.content.text = model.content
                        binding.content.isVisible = true
                        binding.loading.isVisible = false
                        binding.retry.isVisible = true
                        binding.statusIcon.isVisible = true
                        binding.errorText.isVisible = false
                        //一定要onLayout 完成以后再去行此动作 可以将此逻辑放置到 post 中去操作
                        val viewBinding = fragment.getViewBinding()
                        val layoutManager =
                            viewBinding.recyclerView.layoutManager as LinearLayoutManager
                        val visible = layoutManager.isViewPartiallyVisible(binding.root, false, true)
                        if (visible && viewBinding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            viewBinding.recyclerView.post {
                                scrollServerItemIntoView(layoutManager, holder, binding)
                            }
                        }
                    }

                    -1 -> {
                        // Any partial content is kept visible next to the error message; if there
                        // is none, only the error text shows.
                        binding.content.text = model.content
                        binding.content.isVisible =
                            model.content.isNotEmpty()
                        binding.loading.isVisible = false
                        binding.retry.isVisible = false
                        binding.statusIcon.isVisible = false
                        binding.errorText.isVisible = true
                    }

                }
            }


            R.layout.item_chat_me -> {
                val meBinding = holder.getBinding<ItemChatMeBinding>()
                val model = holder.getModel<ChatItem>()
                meBinding.content.text = model.content

                // Whatever getUserAvatarUrl returns is used as the image source. The default avatar
                // covers both loading and failure.
                Glide.with(fragment)
                    .load(fragment.getUserAvatarUrl())
                    .placeholder(R.drawable.avatar_default)
                    .error(R.drawable.avatar_default)
                    .transition(DrawableTransitionOptions())
                    .into(meBinding.avatar)
            }

            R.layout.item_chat_server_check_model -> {
                val binding = holder.getBinding<ItemChatServerCheckModelBinding>()
                val model = holder.getModel<ChatItem>()
                // Server rows always use the bundled mipmap icon, with no placeholder or error
                // image.
                Glide.with(fragment)
                    .load(R.mipmap.me_icon_v2)
                    .transition(DrawableTransitionOptions())
                    .into(binding.avatar)
                binding.errorText.text = model.errorMsg
                when (model.status) {
                    // Unlike the normal server row, status 0 here hides any content and never
                    // scrolls.
                    0 -> {
                        binding.content.isVisible = false
                        binding.loading.isVisible = true
                        binding.retry.isVisible = false
                        binding.statusIcon.isVisible = false
                        binding.errorText.isVisible = false
                    }

                    1 -> {
                        binding.content.text = model.content
                        binding.content.isVisible = true
                        binding.loading.isVisible = false
                        binding.retry.isVisible = true
                        binding.statusIcon.isVisible = true
                        binding.errorText.isVisible = false
                        //条目可见且列表静止时滚动到该条目
                        val viewBinding = fragment.getViewBinding()
                        val layoutManager =
                            viewBinding.recyclerView.layoutManager as LinearLayoutManager
                        val visible = layoutManager.isViewPartiallyVisible(binding.root, false, true)
                        if (visible && viewBinding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            viewBinding.recyclerView.post {
                                scrollCheckItemIntoView(layoutManager, holder, binding)
                            }
                        }
                    }

                    -1 -> {
                        binding.content.text = model.content
                        // The text is assigned but stays hidden, so only the error message shows.
                        binding.content.isVisible = false
                        binding.loading.isVisible = false
                        binding.retry.isVisible = false
                        binding.statusIcon.isVisible = false
                        binding.errorText.isVisible = true
                    }

                }
            }

            R.layout.item_chat_me_check_model -> {
                val meBinding = holder.getBinding<ItemChatMeCheckModelBinding>()
                val model = holder.getModel<ChatItem>()
                meBinding.content.text = model.content

                // Check-model user rows always show the default avatar instead of the user's URL.
                Glide.with(fragment)
                    .load(R.drawable.avatar_default)
                    .transition(DrawableTransitionOptions())
                    .into(meBinding.avatar)
            }
        }
    }

    /**
     * Stateless helpers run from the posted runnables; all of them scroll to the holder's model
     * position with a negative pixel offset.
     */
    companion object {
        private fun scrollItemIntoView(
            layoutManager: LinearLayoutManager,
            holder: BindingAdapter.BindingViewHolder,
            binding: ItemChatServerBinding
        ) {
            // The offset equals the row height, so a 600 px row is scrolled to offset -600.
            layoutManager.scrollToPositionWithOffset(holder.modelPosition, -binding.root.height)
        }

        private fun scrollCheckItemIntoView(
            layoutManager: LinearLayoutManager,
            holder: BindingAdapter.BindingViewHolder,
            binding: ItemChatServerCheckModelBinding
        ) {
            // Adds the retry button's height plus a fixed 20 px; for example, root 600 and retry
            // 48 give an offset of -668.
            layoutManager.scrollToPositionWithOffset(
                holder.modelPosition,
                -(binding.root.height + binding.retry.height + 20)
            )
        }

        /**
         * Uses the same formula as scrollCheckItemIntoView, applied to the normal server row
         * binding.
         */
        private fun scrollServerItemIntoView(
            layoutManager: LinearLayoutManager,
            holder: BindingAdapter.BindingViewHolder,
            binding: ItemChatServerBinding
        ) {
            layoutManager.scrollToPositionWithOffset(
                holder.modelPosition,
                -(binding.root.height + binding.retry.height + 20)
            )
        }
    }
}
