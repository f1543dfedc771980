/*
 * Shows the saved assistant conversations from HistoryViewModel as a refreshable list, with a
 * state layout for the loading result and a dialog that clears the history. loadData,
 * pull-to-refresh and the error view's retry all call loadAssistantList. Two observers react to
 * what the view model posts: statusLiveData switches the state layout between error, empty and
 * content, and assistantList replaces the adapter's rows. After each list change and on resume,
 * the host HistoryActivity's clear button is updated. Tapping a row's go-chat view opens
 * HistoryDetailActivity for that conversation.
 */
package com.aldavan.copywriting.view.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.drake.statelayout.Status
import com.kongzue.dialogx.dialogs.CustomDialog
import com.aldavan.copywriting.R
import unnamed.ConversationRecord
import unnamed.DateFormatter
import com.aldavan.copywriting.bean.HistoryStartInfo
import com.aldavan.copywriting.bean.ShowDialogConfig
import unnamed.DialogAssistantClearBinding
import unnamed.FragmentAssistantHistoryBinding
import com.aldavan.copywriting.databinding.ItemAssistantHistoryBinding
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.view.activity.HistoryActivity
import com.aldavan.copywriting.view.activity.HistoryDetailActivity
import com.aldavan.copywriting.view.base.BaseFragment
import com.aldavan.copywriting.viewmodel.HistoryViewModel
import com.umeng.analytics.MobclickAgent

class AssistantHistoryFragment : BaseFragment<HistoryViewModel>() {
    lateinit var mViewBinding: FragmentAssistantHistoryBinding

    /**
     * Scoped to this fragment. getViewModel returns this same instance, so BaseFragment and the
     * code below share one view model.
     */
    private val viewModelDelegate by viewModels<HistoryViewModel>()

    override fun onResume() {
        super.onResume()
        (activity as? HistoryActivity)?.updateClearButton()
    }

    /**
     * Reads the adapter, so this is false until the first list arrives. Calling it before
     * createContentView throws because mViewBinding is lateinit.
     */
    fun hasItems(): Boolean = mViewBinding.mRlv.bindingAdapter.modelCount > 0

    override fun createContentView(): View {
        mViewBinding = FragmentAssistantHistoryBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    // 显示清除助手聊天记录的对话框
    fun clearChatData() {
        (activity as? HistoryActivity)?.showDialog(object :
            ShowDialogConfig(R.layout.dialog_assistant_clear, customView = R.id.btn_cancel) {
            // The confirm button dismisses the dialog before clearing. The list then changes
            // through the assistantList observer, not from here.
            override fun onBind(dialog: CustomDialog, v: View) {
                val dialogBinding = DialogAssistantClearBinding.bind(v)
                dialogBinding.tvTitle.text = getString(R.string.text_tip)
                dialogBinding.btnConfirm.text = getString(R.string.text_continue)
                dialogBinding.tvMessage.text = "清理助手聊天记录"
                dialogBinding.btnCancel.text = getString(R.string.text_cancel)
                dialogBinding.btnConfirm.setSingleClickListener {
                    dialog.dismiss()
                    viewModelDelegate.clearAssistantList()
                }
            }
        })
    }

    override fun getViewModel(): HistoryViewModel = viewModelDelegate

    override fun loadData() {
        viewModelDelegate.loadAssistantList()
    }

    override fun initView(view: View) {
        // The refresh spinner is stopped only in the statusLiveData observer, so each load has to
        // post a status or the indicator keeps spinning.
        mViewBinding.mRefresh.setOnRefreshListener { viewModelDelegate.loadAssistantList() }
        // Tapping mRetryTv in the error view calls onRefresh, which reloads the list.
        mViewBinding.mStateLayout.setRetryIds(R.id.mRetryTv)
        mViewBinding.mStateLayout.onRefresh { viewModelDelegate.loadAssistantList() }

        // The adapter starts with the view model's assistantItems. Each later assistantList
        // emission replaces them through setDifferModels.
        mViewBinding.mRlv.linear().setup {
            addType<ConversationRecord>(R.layout.item_assistant_history)

            onBind {
                val data = getModel<ConversationRecord>()
                val itemBinding = getBinding<ItemAssistantHistoryBinding>()

                itemBinding.tvTitle.text = data.assistantName
                // The pattern gives a four-digit year, two-digit month and day, and a 24-hour time
                // with seconds.
                itemBinding.tvTime.text = DateFormatter.format(data.createTime, "yyyy/MM/dd HH:mm:ss")

                // Binding Glide to the fragment ties the image request to the fragment's
                // lifecycle. The placeholder shows until the avatar loads.
                Glide.with(this@AssistantHistoryFragment)
                    .load(data.assistantAvatar)
                    .placeholder(R.drawable.ic_avatar_placeholder)
                    .transform(CircleCrop())
                    .into(itemBinding.ivAvatar)
            }

            onClick(R.id.img_go_chat) {
                // The null check skips the click while the fragment has no activity. Inside the
                // click scope, getModel returns the tapped row's record.
                activity?.let { act ->
                    val data = getModel<ConversationRecord>()
                    MobclickAgent.onEvent(requireContext(), "Click_role_history_item")
                    // The extra key is a plain string literal, so it has to match the key used
                    // wherever this extra is read.
                    startActivity(Intent(act, HistoryDetailActivity::class.java).apply {
                        putExtra(
                            "EXTRA_KEY_HISTORY_START_INFO",
                            HistoryStartInfo(data.assistantId, data.createTime)
                        )
                    })
                }
            }
        }.models = viewModelDelegate.assistantItems
    }

    override fun initObserver() {
        super.initObserver()
        // Both refresh and load-more are finished for every status, including those that fall into
        // the empty else branch.
        viewModelDelegate.statusLiveData.observe(this) {
            mViewBinding.mRefresh.finishRefresh()
            mViewBinding.mRefresh.finishLoadMore()
            when (it) {
                Status.ERROR -> {
                    mViewBinding.mStateLayout.showError()
                }

                Status.CONTENT -> {
                    mViewBinding.mStateLayout.showContent()
                }

                Status.EMPTY -> {
                    mViewBinding.mStateLayout.showEmpty()
                }

                else -> {}
            }
        }
        viewModelDelegate.assistantList.observe(this) {
            // Once the new models are applied, updateClearButton runs so the button reflects the
            // current list.
            mViewBinding.mRlv.setDifferModels(it) {
                mViewBinding.mRlv.bindingAdapter.notifyDataSetChanged()
            }
            (activity as? HistoryActivity)?.updateClearButton()
        }
    }


}
