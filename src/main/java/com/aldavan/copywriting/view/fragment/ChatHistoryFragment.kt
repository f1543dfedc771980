/*
 * Shows the chat history as a vertical list of year headings and day rows, loaded through
 * HistoryViewModel. initView makes pull-to-refresh and the state layout's retry both call
 * loadChatDateList, and sets up a multi-type adapter that starts from mViewModel.chatItems.
 * observeViewModel maps each status onto the state layout and diffs every new chatListData into
 * the adapter. It then asks the host HistoryActivity to update its clear button, which
 * hasChatHistory feeds from the adapter's model count.
 */
package com.aldavan.copywriting.view.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.drake.statelayout.Status
import com.kongzue.dialogx.dialogs.CustomDialog
import com.aldavan.copywriting.R
import com.aldavan.copywriting.bean.ChatHistoryDayItem
import com.aldavan.copywriting.bean.HistoryStartInfo
import com.aldavan.copywriting.bean.ShowDialogConfig
import com.aldavan.copywriting.databinding.ClearConversationBinding
import com.aldavan.copywriting.databinding.FragmentChatHistoryBinding
import com.aldavan.copywriting.databinding.ItemChatHistoryDayBinding
import com.aldavan.copywriting.databinding.ItemChatHistoryFirstDayBinding
import com.aldavan.copywriting.databinding.ItemChatHistoryYearBinding
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.view.activity.HistoryActivity
import com.aldavan.copywriting.view.activity.HistoryDetailActivity
import com.aldavan.copywriting.view.base.BaseFragment
import com.aldavan.copywriting.viewmodel.HistoryViewModel

class ChatHistoryFragment : BaseFragment<HistoryViewModel>() {

    /**
     * viewModels() scopes this instance to the fragment, so it is separate from any view model the
     * host activity holds.
     */
    private val mViewModel: HistoryViewModel by viewModels()

    private lateinit var mViewBinding: FragmentChatHistoryBinding

    override fun getViewModel(): HistoryViewModel = mViewModel

    override fun createContentView(): View {
        mViewBinding = FragmentChatHistoryBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initView(view: View) {
        mViewBinding.mRefreshLayout.setOnRefreshListener {
            mViewModel.loadChatDateList()
        }
        mViewBinding.mStateLayout.setRetryIds(R.id.mRetryTv)
        mViewBinding.mStateLayout.onRefresh {
            mViewModel.loadChatDateList()
        }
        mViewBinding.mRlv.linear()
            .setup {
                addType<ChatHistoryDayItem> {
                    // The receiver here is the model, so the layout follows the item's own
                    // viewType. Only 2 and 3 pick day layouts; 1 and any other value get the year
                    // layout.
                    when (viewType) {
                        VIEW_TYPE_DAY_FIRST -> R.layout.item_chat_history_first_day
                        VIEW_TYPE_DAY_OTHER -> R.layout.item_chat_history_day
                        else -> R.layout.item_chat_history_year
                    }
                }
                onBind {
                    val item = getModel<ChatHistoryDayItem>()
                    // Each branch must fetch the binding class of the layout chosen above for the
                    // same viewType, or getBinding would fail on a mismatched row.
                    when (item.viewType) {
                        VIEW_TYPE_YEAR -> getBinding<ItemChatHistoryYearBinding>().tvYear.setText(
                            getString(
                                R.string.template_history_year,
                                item.year
                            )
                        )

                        VIEW_TYPE_DAY_FIRST -> getBinding<ItemChatHistoryFirstDayBinding>().apply {
                            tvMonth.setText(getString(R.string.template_history_month, item.month))
                            // Pads single-digit days to two characters, so 5 shows as "05" and 12
                            // stays "12".
                            tvDay.setText(if (item.day > 9) item.day.toString() else "0${item.day}")
                            tvTime.setText(item.timeStr)
                            tvContent.setText(item.content)
                        }

                        else -> getBinding<ItemChatHistoryDayBinding>().apply {
                            tvTime.setText(item.timeStr)
                            tvContent.setText(item.content)
                        }
                    }
                }
                onClick(R.id.mContentCl) {
                    // The fragment may be detached when the click arrives, so a null activity
                    // simply drops the click.
                    val activity = this@ChatHistoryFragment.activity
                    if (activity != null) {
                        val item = getModel<ChatHistoryDayItem>()
                        startActivity(Intent(activity, HistoryDetailActivity::class.java).apply {
                            // The clicked row's time travels in HistoryStartInfo under this string
                            // key, which the detail screen must look up unchanged.
                            putExtra("EXTRA_KEY_HISTORY_START_INFO", HistoryStartInfo(0, item.time))
                        })
                    }
                }
            }.models = mViewModel.chatItems
    }

    override fun loadData() {
        mViewModel.loadChatDateList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Both finish calls run on every status, so the refresh indicator stops after success and
        // failure alike.
        mViewModel.getStatus().observe(this) { state ->
            mViewBinding.mRefreshLayout.finishRefresh()
            mViewBinding.mRefreshLayout.finishLoadMore()
            // Statuses other than these three leave the state layout as it is.
            when (state) {
                Status.ERROR -> mViewBinding.mStateLayout.showError()
                Status.EMPTY -> mViewBinding.mStateLayout.showEmpty()
                Status.CONTENT -> mViewBinding.mStateLayout.showContent()
                else -> Unit
            }
        }
        // setDifferModels diffs against the current rows, and the clear button is rechecked
        // because the row count may have changed.
        mViewModel.chatListData.observe(this) { data ->
            mViewBinding.mRlv.setDifferModels(data)
            (activity as? HistoryActivity)?.updateClearButton()
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? HistoryActivity)?.updateClearButton() // 更新Action显示
    }

    fun clearChatData() {
        // Nothing happens when the fragment is detached or hosted by another activity.
        val activity = activity ?: return
        if (activity is HistoryActivity) {
            activity.showDialog(object : ShowDialogConfig(R.layout.clear_conversation, viewId = R.id.mLeftTv) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    ClearConversationBinding.bind(v).apply {
                        tvTitle.text = getString(R.string.cancel)
                        tvTips.text = getString(R.string.clear)
                        tvContent.text = "清理聊天记录"
                        tvSubmit.text = getString(R.string.clear_all_chat_desc)
                        // Only a click on tvTips, which shows the clear text, closes the dialog
                        // and calls reloadChatHistory.
                        tvTips.setSingleClickListener {
                            dialog.dismiss()
                            mViewModel.reloadChatHistory()
                        }
                    }
                }
            })
        }
    }

    /**
     * Used by the host to decide whether clearing is offered.
     */
    fun hasChatHistory(): Boolean {
        // Counts every model, year rows included. Calling this before createContentView throws, because
        // mViewBinding is lateinit.
        return mViewBinding.mRlv.bindingAdapter.modelCount > 0
    }

    companion object {
        /**
         * These must match the viewType values the view model assigns to ChatHistoryDayItem rows.
         */
        private const val VIEW_TYPE_YEAR = 1
        private const val VIEW_TYPE_DAY_FIRST = 2 // 首项显示日期和时间
        private const val VIEW_TYPE_DAY_OTHER = 3
    }
}
