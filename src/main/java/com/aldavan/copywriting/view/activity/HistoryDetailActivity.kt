/*
 * Shows a paged list of past conversation records, either the user's own chat history or an
 * assistant's history, depending on the HistoryStartInfo in the launching intent. initData stores
 * that info in the view model, sets the title, and runs one of two setup routines. Each routine
 * wires refresh and load-more to its view-model loader, sets up the adapter with two row layouts,
 * and starts a first load. The results come back through LiveData observers, which stop the
 * refresh animations, diff the list into the RecyclerView and switch between the empty and content
 * states.
 */
package com.aldavan.copywriting.view.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.drake.brv.utils.linear
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.aldavan.copywriting.R
import com.aldavan.copywriting.bean.BarConfig
import unnamed.ConversationRecord
import com.aldavan.copywriting.bean.HistoryStartInfo
import com.aldavan.copywriting.databinding.ActivityHistoryDetailBinding
import com.aldavan.copywriting.databinding.ItemChatMeHistoryBinding
import com.aldavan.copywriting.databinding.ItemChatServerHistoryBinding
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.util.ClipboardUtils
import unnamed.UserStorage
import com.aldavan.copywriting.view.base.BaseVmActivity
import com.aldavan.copywriting.viewmodel.HistoryDetailViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Locale

class HistoryDetailActivity : BaseVmActivity<HistoryDetailViewModel>() {
    /**
     * The same instance is handed to the base class through getViewModel, so this activity and the
     * base class work on one view model.
     */
    private val mViewModel by viewModels<HistoryDetailViewModel>()

    /**
     * Built once on first use and then reused for every bound row, formatting createTime as
     * year/month/day with 24-hour time in the device locale.
     */
    private val mDateFormat by lazy {
        SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
    }

    /**
     * Read once from MMKV storage, so an avatar changed later only appears after the activity is
     * recreated.
     */
    private val mUserAvatar: String by lazy {
        UserStorage.getUserDetail(MMKV.defaultMMKV())?.avatarUrl ?: ""
    }

    /**
     * Assigned in createContentView, and initData and the observers depend on that; reading it
     * before assignment throws.
     */
    lateinit var mViewBinding: ActivityHistoryDetailBinding

    override fun getViewModel(): HistoryDetailViewModel {
        return mViewModel
    }

    override fun getBarConfig(): BarConfig {
        return BarConfig(statusBarColor =  R.color.colorWord)
    }

    override fun createContentView(): View {
        mViewBinding = ActivityHistoryDetailBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        // If the extra is missing, the title stays as laid out and startInfo keeps the view
        // model's own value; an assistantId above zero selects the assistant title.
        intent.getParcelableExtra<HistoryStartInfo>("EXTRA_KEY_HISTORY_START_INFO")?.let {
            mViewModel.startInfo = it
            val title = if (it.assistantId > 0) getString(R.string.assistant_chat_history) else getString(R.string.my_chat_history)
            mViewBinding.mTitle.text = title
        }

        // Set before any load so that showEmpty in the observers has a layout to display.
        mViewBinding.mStateLayout.emptyLayout = R.layout.layout_empty_notify

        mViewBinding.mBack.setSingleClickListener {
            finish()
        }

        // This repeats the assistantId > 0 test from the title, so the title and the list always
        // describe the same kind of history.
        if(mViewModel.startInfo.assistantId > 0) {
            initAssistantHistoryList()
        }else {
            initChatHistoryList()
        }
    }

    private fun initChatHistoryList() {
        // The state layout's own refresh reloads from the first page, just as a pull-to-refresh
        // does.
        mViewBinding.mStateLayout.onRefresh {
            mViewModel.loadUserList(false)
        }

        // The flag passed to loadUserList chooses the load mode: false reloads from the start, and
        // true asks for the next page.
        mViewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.loadUserList(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.loadUserList(true)
            }
        })

        mViewBinding.mRlv.linear().setup {
            // records of type 1 are replies from the server side
            addType<ConversationRecord> { if (type == 1) R.layout.item_chat_server_history else R.layout.item_chat_me_history }
            onBind {
                val record = getModel<ConversationRecord>()
                // The time is formatted once, before the branch, so both row layouts show the same
                // string.
                val time = mDateFormat.format(record.createTime)

                // itemViewType is the layout id that addType returned, so type 1 lands in the
                // server branch and any other type lands in the "me" branch.
                when (itemViewType) {
                    R.layout.item_chat_me_history -> {
                        val binding = getBinding<ItemChatMeHistoryBinding>()
                        binding.apply {
                            content.text = record.content
                            this.time.text = time
                            // Glide.with(activity) ties the image request to this activity's
                            // lifecycle, and the placeholder covers both loading and a failed
                            // avatar URL.
                            Glide.with(this@HistoryDetailActivity)
                                .load(mUserAvatar)
                                .placeholder(R.drawable.ic_placeholder)
                                .error(R.drawable.ic_placeholder)
                                .transform(CircleCrop())
                                .into(binding.avatar)
                        }
                    }

                    R.layout.item_chat_server_history -> {
                        val binding = getBinding<ItemChatServerHistoryBinding>()
                        binding.apply {
                            content.text = record.content
                            this.time.text = time
                            // Server rows in the user's own history always show the bundled robot
                            // image rather than an avatar taken from the record.
                            Glide.with(this@HistoryDetailActivity)
                                .load(R.mipmap.ic_robot_avatar)
                                .transform(CircleCrop())
                                .into(binding.avatar)
                        }
                    }
                }
            }

            // Only taps on the do_copy view copy text, and they copy the content of the row that
            // was tapped.
            onClick(R.id.do_copy) {
                ClipboardUtils.copy(getModel<ConversationRecord>().content)
                toastHelper.show(getString(R.string.content_copied), true, true)
            }
        }.models = mViewModel.userList

        // The first load runs after the adapter exists, so the observer's diff has a list to apply
        // to.
        mViewModel.loadUserList(false)
    }

    /**
     * Mirrors initChatHistoryList, except that it calls loadAssistantList and server rows take
     * their avatar from each record.
     */
    private fun initAssistantHistoryList() {
        mViewBinding.mStateLayout.onRefresh {
            mViewModel.loadAssistantList(false)
        }

        mViewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.loadAssistantList(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.loadAssistantList(true)
            }
        })

        mViewBinding.mRlv.linear().setup {
            addType<ConversationRecord> { if (type == 1) R.layout.item_chat_server_history else R.layout.item_chat_me_history }
            onBind {
                val record = getModel<ConversationRecord>()
                val time = mDateFormat.format(record.createTime)

                when (itemViewType) {
                    R.layout.item_chat_me_history -> {
                        val binding = getBinding<ItemChatMeHistoryBinding>()
                        binding.apply {
                            content.text = record.content
                            this.time.text = time
                            Glide.with(this@HistoryDetailActivity)
                                .load(mUserAvatar)
                                .placeholder(R.drawable.ic_placeholder)
                                .error(R.drawable.ic_placeholder)
                                .transform(CircleCrop())
                                .into(binding.avatar)
                        }
                    }

                    R.layout.item_chat_server_history -> {
                        val binding = getBinding<ItemChatServerHistoryBinding>()
                        binding.apply {
                            content.text = record.content
                            this.time.text = time
                            // No placeholder is set here, unlike the "me" rows, so the avatar view
                            // is left without a placeholder image while the URL loads.
                            Glide.with(this@HistoryDetailActivity)
                                .load(record.assistantAvatar)
                                .transform(CircleCrop())
                                .into(binding.avatar)
                        }
                    }
                }
            }

            onClick(R.id.do_copy) {
                ClipboardUtils.copy(getModel<ConversationRecord>().content)
                toastHelper.show(getString(R.string.content_copied), true, true)
            }
        }.models = mViewModel.userList

        // Starts the first page; later pages come only from load-more.
        mViewModel.loadAssistantList(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        mViewModel.userListLiveData.observe(this) {
            mViewBinding.apply {
                // Both finish calls are made because one emission may answer either a
                // pull-to-refresh or a load-more.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // setDifferModels compares the emitted list with the current models, so only the
                // rows that changed are rebound.
                mRlv.setDifferModels(it)
                // The emitted list replaces the whole adapter content, so an empty emission clears
                // the list and shows the empty layout.
                if (it.isEmpty()) {
                    mStateLayout.showEmpty()
                } else {
                    mStateLayout.showContent()
                }
            }
        }

        // The assistant list gets the same handling as the user list, so whichever loader initData
        // chose drives the same UI updates.
        mViewModel.assistantListLiveData.observe(this) {
            mViewBinding.apply {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                mRlv.setDifferModels(it)
                if (it.isEmpty()) {
                    mStateLayout.showEmpty()
                } else {
                    mStateLayout.showContent()
                }
            }
        }
    }

    companion object
}
