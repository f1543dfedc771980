/*
 * Shows a paged list of the user's feedback entries, each with its content, timestamps, an
 * official reply or a placeholder, and up to three thumbnails that open a full-screen preview. The
 * view model is scoped to the host activity, so the list and submit state outlive this fragment
 * while it is replaced by the add form and later restored from the back stack. Pull-to-refresh,
 * load-more and the state layout's retry all call feedbackList, passing true to refresh and false
 * to load more. The view model then pushes loading, status and list updates back through the
 * LiveData observed in observeViewModel.
 */
package com.aldavan.copywriting.view.fragment

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drake.brv.utils.linear
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.drake.statelayout.Status
import com.aldavan.copywriting.R
import com.aldavan.copywriting.databinding.FragmentFeedbackListBinding
import com.aldavan.copywriting.databinding.ItemFeedbackBinding
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.network.response.FeedbackListResp
import com.aldavan.copywriting.view.activity.PhotoPreviewActivity
import com.aldavan.copywriting.view.base.BaseFragment
import com.aldavan.copywriting.viewmodel.FeedbackViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class FeedbackListFragment : BaseFragment<FeedbackViewModel>() {

    /**
     * Resolved from the activity's ViewModelStore, so this fragment and anything else in the same
     * activity get one shared instance.
     */
    private val viewModelDelegate by activityViewModels<FeedbackViewModel>()

    /**
     * Assigned in createContentView, and read by initView, loadData and the observers, so
     * createContentView must run before any of them.
     */
    private lateinit var mViewBinding: FragmentFeedbackListBinding

    override fun getViewModel(): FeedbackViewModel = viewModelDelegate

    override fun createContentView(): View {
        mViewBinding = FragmentFeedbackListBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * No request is made directly here; in the StateLayout library, showLoading also fires the
     * onRefresh block registered in initView, which loads the list with refresh set to true.
     */
    override fun loadData() {
        mViewBinding.mSl.showLoading()
    }

    override fun initView(view: View) {
        mViewBinding.run {
            // One listener serves both gestures; only the boolean passed to feedbackList tells a
            // refresh from a next-page load.
            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModelDelegate.feedbackList(true)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewModelDelegate.feedbackList(false)
                }
            })

            // 状态布局
            mSl.errorLayout = R.layout.layout_network
            // Retry from the error layout repeats a full refresh rather than a load-more.
            mSl.onRefresh {
                viewModelDelegate.feedbackList(true)
            }

            // The adapter is seeded with the LiveData's current value, which may be null before
            // the first load; after a return from the add form it restores the existing rows
            // before any new update arrives.
            mRlv.linear().setup {
                addType<FeedbackListResp.Row>(R.layout.item_feedback)
                onBind {
                    val itemViewBinding = getBinding<ItemFeedbackBinding>()

                    val model = getModel<FeedbackListResp.Row>()
                    itemViewBinding.apply {
                        tvContent.text = model.content
                        tvCreateTime.text = model.createTime
                        // isReply drives both text and colour: a replied row shows the reply in
                        // color333333, an unreplied one shows the placeholder in color9A8BF8.
                        tvReply.text = if (model.isReply()) {
                            model.reply
                        } else {
                            "暂无官方回复，请耐心等待..."
                        }
                        tvUpdateTime.text = model.updateTime
                        // The colour is set on every bind because rows are recycled; a row that
                        // once showed the placeholder would otherwise keep its colour.
                        tvReply.setTextColor(
                            ContextCompat.getColor(
                                context,
                                if (model.isReply()) {
                                    R.color.color333333
                                } else {
                                    R.color.color9A8BF8
                                }
                            )
                        )
                    }

                    // With no images, all three slots are hidden and the bind stops here, so the
                    // size switch below never sees an empty list.
                    if (model.imgs.isEmpty()) {
                        itemViewBinding.ivImg1.visibility = View.GONE
                        itemViewBinding.ivImg2.visibility = View.GONE
                        itemViewBinding.ivImg3.visibility = View.GONE
                        return@onBind
                    }

                    // A size of 1 shows one slot, 2 shows two, and any larger size shows the first
                    // three, with images past the third left out. Each branch sets all three
                    // visibilities because a recycled row may have shown a different count.
                    when (model.imgs.size) {
                        1 -> {
                            // Each thumbnail is centre-cropped first and then given 4dp corners,
                            // converted to pixels for the current screen density.
                            Glide.with(context)
                                .load(model.imgs[0])
                                .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f)))
                                .into(itemViewBinding.ivImg1)
                            itemViewBinding.ivImg1.visibility = View.VISIBLE
                            itemViewBinding.ivImg2.visibility = View.GONE
                            itemViewBinding.ivImg3.visibility = View.GONE
                        }

                        2 -> {
                            Glide.with(context)
                                .load(model.imgs[0])
                                .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f)))
                                .into(itemViewBinding.ivImg1)
                            itemViewBinding.ivImg1.visibility = View.VISIBLE

                            Glide.with(context)
                                .load(model.imgs[1])
                                .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f)))
                                .into(itemViewBinding.ivImg2)
                            itemViewBinding.ivImg2.visibility = View.VISIBLE

                            itemViewBinding.ivImg3.visibility = View.GONE
                        }

                        else -> {
                            Glide.with(context)
                                .load(model.imgs[0])
                                .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f)))
                                .into(itemViewBinding.ivImg1)
                            itemViewBinding.ivImg1.visibility = View.VISIBLE

                            Glide.with(context)
                                .load(model.imgs[1])
                                .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f)))
                                .into(itemViewBinding.ivImg2)
                            itemViewBinding.ivImg2.visibility = View.VISIBLE

                            Glide.with(context)
                                .load(model.imgs[2])
                                .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f)))
                                .into(itemViewBinding.ivImg3)
                            itemViewBinding.ivImg3.visibility = View.VISIBLE
                        }
                    }
                }

                // A slot is visible only when its image exists, so the index read for the clicked
                // slot, 0 to 2, is always within imgs.
                onClick(
                    R.id.ivImg1,
                    R.id.ivImg2,
                    R.id.ivImg3
                ) { id ->
                    val model = getModel<FeedbackListResp.Row>()
                    // The image URL is added under the key PHOTO_URL, chosen by which slot was
                    // tapped.
                    val intent = Intent(
                        requireContext(),
                        PhotoPreviewActivity::class.java
                    )
                    when (id) {
                        R.id.ivImg1 -> intent.putExtra(
                            "PHOTO_URL",
                            model.imgs[0]
                        )

                        R.id.ivImg2 -> intent.putExtra(
                            "PHOTO_URL",
                            model.imgs[1]
                        )

                        R.id.ivImg3 -> intent.putExtra(
                            "PHOTO_URL",
                            model.imgs[2]
                        )
                    }
                    startActivity(intent)
                }
            }.models = viewModelDelegate.getFeedbackListLiveData().value

            // 点击返回
            ivBack.setSingleClickListener {
                // Goes through the activity's back handling, so a fragment on the back stack is
                // popped before the activity closes.
                activity?.onBackPressed()
            }

            // 点击添加
            ivAdd.setSingleClickListener {
                // The submit result lives in the shared view model and outlives each form, so it
                // is cleared before a new form opens.
                viewModelDelegate.resetSubmitSuccess()

                val transaction = parentFragmentManager.beginTransaction()
                // The first two animations play on this replace; the last two play when the back
                // stack is popped back to the list.
                transaction.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
                transaction.replace(
                    R.id.rootContainer,
                    FeedbackFragment()
                )
                // Saving the transaction on the back stack lets Back return from the form to this
                // list instead of leaving the activity.
                transaction.addToBackStack(null)
                transaction.commit()
            }
        }
    }

    override fun observeViewModel() {
        // The base class's observers are registered first, before the ones added below.
        super.observeViewModel()
        viewModelDelegate.run {
            isLoading.observe(this@FeedbackListFragment) {
                if (!it) {
                    // Both indicators are closed when loading ends, since this observer does not
                    // know whether a refresh or a load-more started it.
                    mViewBinding.refreshLayout.finishRefresh()
                    mViewBinding.refreshLayout.finishLoadMore()
                }
            }

            statusLiveData.observe(this@FeedbackListFragment) {
                mViewBinding.mSl.run {
                    when (it) {
                        Status.LOADING -> {
                            showLoading()
                        }

                        Status.CONTENT -> {
                            showContent()
                        }

                        Status.ERROR -> {
                            showError()
                        }

                        else -> {
                            // Every status other than the three handled above, such as an empty
                            // result, shows the empty layout.
                            showEmpty()
                        }
                    }
                }
            }
            getFeedbackListLiveData().observe(this@FeedbackListFragment) {
                // setDifferModels diffs the new list against the current rows, so only changed
                // entries rebind instead of the whole list being reset.
                mViewBinding.mRlv.setDifferModels(it)
            }
        }
    }
}
