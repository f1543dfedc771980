/*
 * Shows one tag's prompts as a two-column grid and keeps that list in step with a PromptsViewModel
 * shared by the whole activity. Because the view model is shared, every LiveData emission is a
 * pair whose first part is a tag id, and each observer drops pairs meant for other tags. The tag
 * is kept across recreation through the saved-state bundle and is put back in onCreateView, before
 * the base class builds the view. initView sets up the adapter, the state layout and the refresh
 * callbacks, then calls bindList last so the fetch callbacks already exist when loading starts.
 */
package com.aldavan.copywriting.view.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.drake.statelayout.Status
import com.aldavan.copywriting.R
import com.aldavan.copywriting.databinding.FragmentPromptsTagsBinding
import com.aldavan.copywriting.databinding.ItemNormalPromptsBinding
import com.aldavan.copywriting.network.response.PromptsItem
import com.aldavan.copywriting.network.response.PromptsTags
import com.aldavan.copywriting.view.activity.PromptsDetailActivity
import com.aldavan.copywriting.view.base.BaseFragment
import com.aldavan.copywriting.viewmodel.PromptsViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class PromptsTagsFragment : BaseFragment<PromptsViewModel>() {
    companion object {

    }

    private lateinit var viewBinding: FragmentPromptsTagsBinding
    private val promptsViewModel by activityViewModels<PromptsViewModel>()
    /**
     * Public and mutable so the creator can assign the tag before the view exists; if it is still
     * empty at onCreateView, restoreTags fills it from the saved bundle.
     */
    var promptsTags = PromptsTags()

    private fun restoreTags(savedInstanceState: Bundle?) {
        // Saved state is read only while the current tag reports isEmpty(), so a tag already
        // assigned is never overwritten by the bundle.
        if (promptsTags.isEmpty()) {
            savedInstanceState?.also { bundle ->
                bundle.getParcelable<PromptsTags>("KEY_PROMPTS_TAGS")?.also {
                    promptsTags = it
                }
            }
        }
    }

    private fun bindList() {
        // Runs only when the base class's isRestored flag is true.
        if (!isRestored) return

        // Lists are cached in the view model per tag id, so a recreated fragment can redraw from
        // memory instead of requesting again.
        val savedList = promptsViewModel.listsById[promptsTags.id]
        if (savedList.isNullOrEmpty()) {
            viewBinding.mSl.showContent()
            // loadData only switches the state layout to loading; the request itself comes from
            // the mSl.onRefresh block, which StateLayout runs on entering the loading state.
            loadData()
        } else {
            viewBinding.mRlv.setDifferModels(savedList)
            viewBinding.mSl.showContent()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Restored before super so that createContentView and initView already see the right tag id.
        restoreTags(savedInstanceState)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that restoreTags reads back.
        outState.putParcelable("KEY_PROMPTS_TAGS", promptsTags)
    }

    override fun createContentView(): View {
        viewBinding = FragmentPromptsTagsBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun getViewModel(): PromptsViewModel {
        return promptsViewModel
    }

    override fun loadData() {
        viewBinding.mSl.showLoading()
    }

    override fun initView(view: View) {
        val spanCount = 2

        viewBinding.mRlv.grid(spanCount).divider {
            // A 12 dp gap, with the second argument marking the width as dp rather than pixels.
            setDivider(12, true)
            startVisible = true
            endVisible = true
            orientation = DividerOrientation.GRID
        }.setup {
            addType<PromptsItem>(R.layout.item_normal_prompts)
            onBind {
                val binding = getBinding<ItemNormalPromptsBinding>()

                getModel<PromptsItem>().apply {
                    binding.title.text = title

                    // Text is set only for a non-empty desc; the visibility line below hides the
                    // view otherwise, so text left over from a recycled row is never shown.
                    if (!TextUtils.isEmpty(desc)) {
                        binding.desc.text = desc
                    }

                    binding.desc.visibility = if (TextUtils.isEmpty(desc)) View.GONE else View.VISIBLE

                    binding.prompt.text = prompt

                    // At most two tags are shown: with 0 tags both views are hidden, with 1 only
                    // tag1 is visible, and with 3 or more the first two are shown and the rest are
                    // ignored.
                    if (tags.isEmpty()) {
                        binding.tag1.visibility = View.GONE
                        binding.tag2.visibility= View.GONE
                    } else {
                        if (tags.size >= 2) {
                            binding.tag1.text = tags[0].name
                            binding.tag2.text = tags[1].name
                            binding.tag1.visibility = View.VISIBLE
                            binding.tag2.visibility = View.VISIBLE
                        } else {
                            binding.tag1.text = tags[0].name
                            binding.tag1.visibility = View.VISIBLE
                            binding.tag2.visibility = View.GONE
                        }
                    }
                }
            }

            onClick(R.id.main) {
                val intent = Intent(context, PromptsDetailActivity::class.java)
                // The tapped row's model is passed whole to the detail screen under
                // "PROMPTS_ITEM".
                intent.putExtra("PROMPTS_ITEM", getModel<PromptsItem>())
                startActivity(intent)
            }
        }

        viewBinding.mSl.setRetryIds(R.id.mRetryTv)

        // A retry tap and the loading state both start a fresh first-page request for this tag.
        viewBinding.mSl.onRefresh {
            promptsViewModel.getPromptsList(isRefresh = true, promptsId = promptsTags.id)
        }

        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // isRefresh = false asks the view model for the next page rather than reloading
                // the first.
                promptsViewModel.getPromptsList(isRefresh = false, promptsId = promptsTags.id)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                promptsViewModel.getPromptsList(isRefresh = true, promptsId = promptsTags.id)
            }
        })

        bindList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        promptsViewModel.loadingLiveData.observe(this) { (tagId, isLoading) ->
            if (tagId != promptsTags.id) return@observe

            // When loading ends, both the refresh and load-more indicators are closed, because
            // this fragment does not track which of the two was started.
            if (!isLoading) {
                viewBinding.refreshLayout.finishRefresh()
                viewBinding.refreshLayout.finishLoadMore()
            }
        }

        promptsViewModel.promptsStatusLiveData.observe(this) { (tagId, status) ->
            if (tagId != promptsTags.id) return@observe

            when (status) {
                Status.CONTENT -> {
                    viewBinding.mSl.showContent()
                }

                Status.LOADING -> {
                    viewBinding.mSl.showLoading()
                }

                Status.ERROR -> {
                    viewBinding.mSl.showError()
                }

                else -> {
                    viewBinding.mSl.showEmpty()
                }
            }
        }

        promptsViewModel.promptsListLiveData.observe(this) { (tagId, list) ->
            if (tagId != promptsTags.id) return@observe

            // After the diff is applied, the callback calls notifyDataSetChanged, so every visible
            // row is bound again as well.
            viewBinding.mRlv.setDifferModels(list) {
                viewBinding.mRlv.adapter?.notifyDataSetChanged()
            }
        }
    }
}
