/*
 * Shows one category of drawing works in a two-column grid and lets the user open a work, report
 * it or start creating a new one. The category id comes from saved state or the fragment arguments
 * before the view is built. It keys the view model's cache and filters every LiveData event, since
 * those events carry a category id as the first value of a pair. Pull-to-refresh, load-more and
 * the state layout's retry all call drawingWorksList with this id, and the observers then update
 * the grid, the state layout and the refresh indicators.
 */
package com.aldavan.copywriting.view.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.drake.statelayout.Status
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnBindView
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack
import com.aldavan.copywriting.R
import com.aldavan.copywriting.bean.WorksItem
import com.aldavan.copywriting.databinding.FragmentWorksItemBinding
import com.aldavan.copywriting.databinding.ItemWorksBinding
import com.aldavan.copywriting.databinding.ReasonDialogBinding
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.util.DimensionUtils
import com.aldavan.copywriting.view.activity.MainActivity
import com.aldavan.copywriting.view.activity.WorksCreateActivity
import com.aldavan.copywriting.view.activity.WorksDetailActivity
import com.aldavan.copywriting.view.base.BaseVmFragment
import com.aldavan.copywriting.viewmodel.BaseAiDrawingViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.umeng.analytics.MobclickAgent

class WorksItemFragment : BaseVmFragment<BaseAiDrawingViewModel>() {
    /**
     * viewModels() scopes this view model to this fragment instance; getViewModel hands the same
     * object to the base class.
     */
    private val mViewModel: BaseAiDrawingViewModel by viewModels()

    override fun getViewModel(): BaseAiDrawingViewModel {
        return mViewModel
    }

    /**
     * Stays 0 unless readArguments finds a value other than -1. Both the cache lookup and the
     * LiveData filters use it.
     */
    private var classifyId = 0

    private lateinit var mViewBinding: FragmentWorksItemBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before delegating to the base class, so any view setup that call triggers already
        // sees the right classifyId.
        readArguments(savedInstanceState)
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    /**
     * Menu positions 0 to 5 go straight to reportWorks as the reason index. For example, picking
     * the third entry sends reportWorks(2, item.img). Position 6 opens a free-text dialog, which
     * reports with index 7 instead.
     */
    private fun showReportDialog(item: WorksItem) {
        BottomMenu.show(
            arrayOf("色情或性暗示", "暴力或仇恨", "侵犯他人隐私", "涉及版权问题", "欺诈或虚假信息", "违反法律法规", "其他")
        )
            .setTitle("举报理由")
            .setOnMenuItemClickListener { _, _, index ->
                // The last entry asks the user to type a reason
                if (index == 6) {
                    showOtherReasonDialog(item)
                } else {
                    mViewModel.reportWorks(index, item.img)
                }
                false
            }
    }

    /**
     * Does nothing until the base class reports isReady. A missing or empty cache entry for this
     * category leaves the state layout on its loading view. Otherwise the cached list is diffed
     * into the grid.
     */
    private fun renderItems() {
        if (!isReady) {
            return
        }
        val workItems = mViewModel.drawingWorksCache[classifyId]
        if (workItems.isNullOrEmpty()) {
            mViewBinding.mSl.showContent()
            showLoading()
        } else {
            mViewBinding.mRlv.setDifferModels(workItems)
            mViewBinding.mSl.showContent()
        }
    }

    override fun createContentView(): View {
        mViewBinding = FragmentWorksItemBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    fun getClassifyId(): Int {
        return classifyId
    }

    /**
     * Saved state wins. Arguments are read when there is no saved state or it lacks the key. -1
     * marks an absent key, leaving classifyId at 0.
     */
    private fun readArguments(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val classifyId = savedInstanceState.getInt("KEY_CLASSIFY_ID", -1)
            if (classifyId != -1) {
                this.classifyId = classifyId
            }
        }
        // True when there is no saved state or it lacks the key. For example, saved state holding
        // 5 under the key gives classifyId 5 and skips the arguments. Saved state without the key
        // falls through to the arguments.
        if (savedInstanceState?.containsKey("KEY_CLASSIFY_ID") != true) {
            val arguments = arguments
            if (arguments != null) {
                val classifyId = arguments.getInt("KEY_CLASSIFY_ID", -1)
                if (classifyId != -1) {
                    this.classifyId = classifyId
                }
            }
        }
    }


    override fun showLoading() {
        mViewBinding.mSl.showLoading()
    }

    /**
     * An empty input shows a toast and keeps the dialog open. Whitespace-only text is not empty
     * for TextUtils.isEmpty, so it is submitted.
     */
    private fun showOtherReasonDialog(item: WorksItem) {
        BottomDialog.show("请输入理由", null, object :
            OnBindView<BottomDialog>(R.layout.reason_dialog) {
            override fun onBind(dialog: BottomDialog, v: View) {
                val binding = ReasonDialogBinding.bind(v)
                binding.submit.setSingleClickListener {
                    val content = binding.input.text.toString()
                    if (TextUtils.isEmpty(content)) {
                        toastHelper.show(getString(R.string.please_enter_your_report_reason))
                        return@setSingleClickListener
                    }
                    dialog.dismiss()
                    // The dialog is dismissed before the report is sent, so it closes even though
                    // nothing here waits for a result.
                    mViewModel.reportWorks(7, item.img, content)
                }
            }
        })
    }

    override fun initView(view: View) {
        // Two columns, with 10 dp dividers drawn between cells and also along the outer start and
        // end edges.
        mViewBinding.mRlv.grid(2)
            .divider {
                setDivider(10, true)
                startVisible = true
                endVisible = true
                orientation = DividerOrientation.GRID
            }.setup {
                addType<WorksItem>(R.layout.item_works)
                onBind {
                    val itemBinding = getBinding<ItemWorksBinding>()
                    val item = getModel<WorksItem>()
                    itemBinding.name.text = item.name
                    // The position makes the name unique within the list, for example "image_3"
                    // for the fourth item. The same string is sent to the detail screen and to the
                    // scene transition, so both sides can match the shared image.
                    itemBinding.image.transitionName = "image_" + modelPosition
                    // The load is bound to this fragment's lifecycle. The image is center-cropped
                    // first and then rounded, so the 10 dp corners fall on the cropped bounds.
                    Glide.with(this@WorksItemFragment)
                        .load(item.img)
                        .transform(CenterCrop(), RoundedCorners(DimensionUtils.dp2px(10F)))
                        .into(itemBinding.image)
                }
                onClick(R.id.root_item) {
                    val itemBinding = getBinding<ItemWorksBinding>()
                    val item = getModel<WorksItem>()
                    MobclickAgent.onEventObject(requireContext(), "Click_work_item", mapOf("work_id" to item.id))
                    val intent = Intent(context, WorksDetailActivity::class.java)
                    intent.putExtra("WORKS", item)
                    intent.putExtra("transition_name", itemBinding.image.transitionName)
                    startActivity(
                        intent,
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            requireActivity(),
                            itemBinding.image,
                            itemBinding.image.transitionName
                        )
                            .toBundle()
                    )
                }
                // If the host activity is not a MainActivity, the safe cast yields null and
                // choosing the report entry does nothing.
                onClick(R.id.iv_more) {
                    BottomMenu.show(arrayOf("举报"))
                        .setTitle("更多")
                        .setOnMenuItemClickListener { _, _, index ->
                            when (index) {
                                0 -> {
                                    (activity as? MainActivity)?.whenLogin {
                                        // Reporting is only offered once whenLogin lets the
                                        // block run.
                                        showReportDialog(getModel<WorksItem>())
                                    }
                                }

                            }
                            false
                        }
                        .setOnIconChangeCallBack(object : OnIconChangeCallBack<BottomMenu?>(true) {
                            // Gives the same drawable for every entry, whatever index or text is
                            // passed.
                            override fun getIcon(dialog: BottomMenu?, index: Int, menuText: String?): Int {
                                return R.drawable.ic_more_icon
                            }
                        })
                }

            }
        // Tapping the retry view triggers onRefresh, which reloads this category with the same
        // true flag as pull-to-refresh.
        mViewBinding.mSl.setRetryIds(R.id.mRetryTv)
        mViewBinding.mSl.onRefresh {
            mViewModel.drawingWorksList(true, getClassifyId())
        }
        // Refresh passes true and load-more passes false, both for the current category. The
        // indicators are stopped by the observers below.
        mViewBinding.refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.drawingWorksList(true, getClassifyId())
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.drawingWorksList(false, getClassifyId())
            }
        })
        mViewBinding.createBtn.setSingleClickListener {
            MobclickAgent.onEvent(requireContext(), "Click_work_create_btn")
            startActivity(Intent(context, WorksCreateActivity::class.java))
        }
        // Shows any cached works immediately, without waiting for the first LiveData event.
        renderItems()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The pair is (category id, loading flag). Only a false flag for this category stops both
        // the refresh and the load-more indicators.
        mViewModel.loadingLiveData.observe(this) {
            if (it.first != getClassifyId()) {
                return@observe
            }
            if (!it.second) {
                mViewBinding.refresh.finishRefresh()
                mViewBinding.refresh.finishLoadMore()
            }
        }
        mViewModel.worksStatusLiveData.observe(this) {
            if (it.first != getClassifyId()) {
                return@observe
            }
            // CONTENT, LOADING and ERROR each map to the matching state view. Any other status
            // shows the empty view.
            when (it.second) {
                Status.CONTENT -> {
                    mViewBinding.mSl.showContent()
                }

                Status.LOADING -> {
                    mViewBinding.mSl.showLoading()
                }

                Status.ERROR -> {
                    mViewBinding.mSl.showError()
                }

                else -> {
                    mViewBinding.mSl.showEmpty()
                }
            }
        }
        mViewModel.drawingWorksListLiveData.observe(this) {
            // Both indicators stop before the category check, so a result for another category
            // also ends this fragment's spinners.
            mViewBinding.refresh.finishRefresh()
            mViewBinding.refresh.finishLoadMore()
            if (it.first != getClassifyId()) {
                return@observe
            }
            mViewBinding.mRlv.setDifferModels(it.second)
            // INVISIBLE hides the create button but keeps its layout space, so an empty result
            // does not shift the surrounding views.
            mViewBinding.createBtn.visibility = if (it.second.isEmpty()) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * Stores the id under the same key that readArguments looks up. Passing -1 would be
         * treated as absent there, leaving classifyId at 0.
         */
        fun newInstance(classifyId: Int): WorksItemFragment {
            val fragment = WorksItemFragment()
            val bundle = Bundle()
            bundle.putInt("KEY_CLASSIFY_ID", classifyId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
