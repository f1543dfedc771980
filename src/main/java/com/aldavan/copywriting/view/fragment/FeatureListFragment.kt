/*
 * Shows a three-column grid of features grouped under section titles, fed by the view model's
 * features LiveData. Title rows span the whole row and get a section decoration. Tapping a feature
 * records it in FeatureSelector and switches MainActivity to the chat tab, unless a reply is still
 * in progress. Pull-to-refresh and the state layout's retry both call reload, and the status
 * observer closes the refresh animations and picks the error or content view.
 */
package com.aldavan.copywriting.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.drake.brv.utils.grid
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.drake.statelayout.Status
import com.aldavan.copywriting.R
import com.aldavan.copywriting.base.BaseFragment
import com.aldavan.copywriting.databinding.FragmentFeatureListBinding
import com.aldavan.copywriting.databinding.ItemQuestionContentBinding
import com.aldavan.copywriting.databinding.ItemQuestionTitleBinding
import com.aldavan.copywriting.network.response.FeatureResp
import com.aldavan.copywriting.utils.FeatureSelector
import com.aldavan.copywriting.utils.ReplyStatusSyncUtil
import com.aldavan.copywriting.view.activity.MainActivity
import com.aldavan.copywriting.viewmodel.FeatureListViewModel
import com.aldavan.copywriting.widget.SectionDecoration

/**
 * 功能列表
 */
class FeatureListFragment : BaseFragment<FeatureListViewModel>() {

    private lateinit var mViewBinding: FragmentFeatureListBinding

    private val mViewModel: FeatureListViewModel by viewModels()

    /**
     * Looks items up by adapter position in the current features list; gets null before data
     * arrives or past the end.
     */
    private val itemDecoration = SectionDecoration(object : SectionDecoration.Callback {
        override fun getItem(position: Int): FeatureResp.Feature? {
            return mViewModel.features.value?.getOrNull(position)
        }
    })

    /**
     * Registered as a field initializer so it exists before the fragment starts, as the Activity
     * Result API requires.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            object : ActivityResultContract<Intent, Boolean>() {
                override fun createIntent(context: Context, input: Intent): Intent {
                    return input
                }

                // Only RESULT_OK counts as success; a cancel or any other code leaves the current
                // tab unchanged.
                override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                    return resultCode == Activity.RESULT_OK
                }
            }
        ) { it ->
            if (!it) {
                return@registerForActivityResult
            }
            (activity as MainActivity).selectTab(R.id.mChatRb)
        }

    /**
     * Passes the fragment's visibility to the view model.
     */
    override fun onUserVisible(isVisible: Boolean) {
        mViewModel.setVisible(isVisible)
    }

    override fun getViewModel(): FeatureListViewModel {
        return mViewModel
    }

    override fun createContentView(): View {
        mViewBinding = FragmentFeatureListBinding.inflate(layoutInflater)
        return mViewBinding.root
    }


    override fun initView(view: View) {

        // The initial models come straight from the current LiveData value, which may still be
        // null; later lists arrive through the features observer.
        mViewBinding.mRlv.grid(3).setup {

            addType<FeatureResp.FeatureTitle> { R.layout.item_question_title }
            addType<FeatureResp.Feature> { R.layout.item_question_content }

            onBind {
                when (itemViewType) {
                    R.layout.item_question_title -> {
                        getBinding<ItemQuestionTitleBinding>().run {
                            tvTitle.text = getModel<FeatureResp.Feature>().title
                        }
                    }

                    R.layout.item_question_content -> {
                        getBinding<ItemQuestionContentBinding>().run {
                            with(getModel<FeatureResp.Feature>()) {
                                // Glide is tied to this fragment's lifecycle; the placeholder
                                // shows while loading and when the load fails, and the icon is
                                // cropped to a circle.
                                Glide.with(this@FeatureListFragment)
                                    .load(icon)
                                    .placeholder(R.drawable.image_placeholder)
                                    .error(R.drawable.image_placeholder)
                                    .circleCrop()
                                    .into(ivIcon)
                                tvTitle.text = title
                                tvDesc.text = desc
                            }
                        }
                    }
                }
            }
            onClick(R.id.content) {

                // While a reply is still in progress, the tap only shows a toast and the selected
                // feature stays as it was.
                if (ReplyStatusSyncUtil.instance().isReplying) {
                    toastHelper.show("助手还未回答完您的问题，回答完了切换吧~ \uD83D\uDE0A", true, true)
                    return@onClick
                }
                // The tapped feature is recorded before the tab switch; the safe cast skips the
                // switch when the host is not MainActivity.
                FeatureSelector.instance().select(getModel())
                (activity as? MainActivity)?.selectTab(R.id.mChatRb)
            }
        }.models = mViewModel.features.value

        mViewBinding.refreshLayout.apply {
            setOnRefreshListener {
                mViewModel.reload()
            }
        }

        (mViewBinding.mRlv.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // With a title at position 0 followed by features, position 0 gets 3 spans (a full
                // row) and each feature gets 1, so three fit per row; a null list or an
                // out-of-range position gives 1.
                override fun getSpanSize(position: Int): Int {
                    return if (mViewModel.features.value != null && mViewModel.features.value
                            ?.getOrNull(position) is FeatureResp.FeatureTitle
                    ) {
                        3
                    } else {
                        1
                    }
                }
            }
        mViewBinding.mRlv.addItemDecoration(itemDecoration)
        // Removing the animator stops change animations when differ updates rebind rows.
        mViewBinding.mRlv.itemAnimator = null


        // 空视图显示
        mViewBinding.mStateLayout.setEmptyLayout(R.layout.layout_empty_page)
        // The retry on the error or empty page reloads exactly as pull-to-refresh does.
        mViewBinding.mStateLayout.onRefresh {
            mViewModel.reload()
        }
    }

    override fun initObserver() {
        super.initObserver()
        // ERROR and CONTENT both stop the refresh and load-more indicators; any other status
        // leaves the layout as it is.
        mViewModel.status.observe(this) {
            when (it) {
                Status.ERROR -> {
                    mViewBinding.refreshLayout.finishRefresh()
                    mViewBinding.refreshLayout.finishLoadMore()
                    mViewBinding.mStateLayout.showError()
                }

                Status.CONTENT -> {
                    mViewBinding.refreshLayout.finishRefresh()
                    mViewBinding.refreshLayout.finishLoadMore()
                    mViewBinding.mStateLayout.showContent()
                }

                else -> {

                }
            }
        }

        // Every loading emission stops the load-more animation, whatever its value.
        mViewModel.loading.observe(this) {
            mViewBinding.refreshLayout.finishLoadMore()
        }

        mViewModel.features.observe(this) {
            // Diffs the new list against the shown one instead of resetting the adapter.
            mViewBinding.mRlv.setDifferModels(it)
        }
    }

    override fun releaseResources() {
        // Clears the refresh layout's no-more-data flag so loading more can start again.
        mViewBinding.refreshLayout.resetNoMoreData()
    }
}
