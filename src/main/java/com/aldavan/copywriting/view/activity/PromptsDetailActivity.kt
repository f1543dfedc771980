/*
 * Shows the detail screen for one prompt. The prompt passed in the launching intent fills the
 * title, description and tags right away. The view model's detail request then refills those and
 * adds counts, icons, content and thumbnail. Like and favorite taps go through the view model, and
 * each result live data repaints only its own button. On leaving, the screen returns the prompt's
 * id as "CANCELED_FAVORITE_PROMPTS_ID" if it was unfavorited here or the cancel button's save
 * succeeded, and resultHandled stops finish() from setting that result a second time.
 */
package com.aldavan.copywriting.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.aldavan.copywriting.R
import com.aldavan.copywriting.databinding.ActivityPromptsDetailBinding
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.network.response.PromptsItem
import com.aldavan.copywriting.view.base.BaseVmActivity
import com.aldavan.copywriting.viewmodel.PromptsViewModel

class PromptsDetailActivity : BaseVmActivity<PromptsViewModel>() {

    /**
     * The viewModels delegate creates this lazily, scoped to the activity, and getViewModel hands
     * the same instance to the base class.
     */
    private val mViewModel by viewModels<PromptsViewModel>()

    companion object Companion
    private lateinit var mViewBinding: ActivityPromptsDetailBinding

    // Set when the result has already been delivered, so finish() does not overwrite it
    private var resultHandled: Boolean = false

    override fun createContentView(): View {
        mViewBinding = ActivityPromptsDetailBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViewModel(): PromptsViewModel {
        return mViewModel
    }

    override fun initData(savedInstanceState: Bundle?) {
        // If the extra is missing, nothing is prefilled and currentPrompt stays unset, but the
        // detail request at the end of this method still runs.
        val promptsItem = intent.getParcelableExtra<PromptsItem>("PROMPTS_ITEM")
        promptsItem?.let {
            mViewModel.currentPrompt = it
            mViewBinding.title.text = promptsItem.title
            mViewBinding.desc.text = promptsItem.desc
            mViewBinding.desc.visibility =
                if (TextUtils.isEmpty(promptsItem.desc)) View.GONE else View.VISIBLE
            // Clearing before adding keeps chips from piling up when this row is filled again by
            // the detail observer.
            mViewBinding.tags.clearTags()
            promptsItem.tags.forEach { tag ->
                mViewBinding.tags.addTag(tag.name)
            }
            mViewBinding.tags.visibility = if (promptsItem.tags.isEmpty()) View.GONE else View.VISIBLE
        }

        mViewBinding.like.setSingleClickListener {
            // Taps are ignored until the detail has loaded, so a like cannot be sent for a prompt
            // whose state is not yet shown.
            if (mViewModel.promptsDetailLiveData.value == null) {
                return@setSingleClickListener
            }
            mViewModel.likePrompts()
        }

        mViewBinding.favorite.setSingleClickListener {
            if (mViewModel.promptsDetailLiveData.value == null) {
                return@setSingleClickListener
            }
            mViewModel.favoritePrompts()
        }

        mViewBinding.back.setSingleClickListener {
            finish()
        }

        // Runs after currentPrompt has been assigned above, so the request is issued with the
        // intent's prompt already in the view model.
        mViewModel.promptsDetail()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Overwrites the values prefilled from the intent with the loaded ones and is the only
        // place that fills counts, content and thumbnail.
        mViewModel.promptsDetailLiveData.observe(this) {
            mViewBinding.title.text = it.title
            mViewBinding.desc.text = it.desc
            mViewBinding.desc.visibility = if (TextUtils.isEmpty(it.desc)) View.GONE else View.VISIBLE
            mViewBinding.tags.clearTags()
            it.tags.forEach { tag ->
                mViewBinding.tags.addTag(tag.name)
            }
            mViewBinding.tags.visibility = if (it.tags.isEmpty()) View.GONE else View.VISIBLE
            // The drawable goes in the top slot (start, top, end, bottom), so the icon sits above
            // the count text.
            mViewBinding.like.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                if (it.isLiked()) R.drawable.like_sel else R.drawable.like_nor,
                0,
                0
            )
            mViewBinding.like.text = it.likes.toString()
            mViewBinding.like.setTextColor(getColor(if (it.isLiked()) R.color.color_primary else R.color.color_text_content))
            mViewBinding.favorite.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                if (it.isFavorite()) R.drawable.star_sel else R.drawable.star_nor,
                0,
                0
            )
            mViewBinding.favorite.text = it.favoriteCount.toString()
            mViewBinding.favorite.setTextColor(getColor(if (it.isFavorite()) R.color.color_primary else R.color.color_text_content))
            mViewBinding.views.text = it.views.toString()
            mViewBinding.content.text = it.prompt
            Glide.with(this).load(it.thumb).placeholder(R.drawable.ic_default).into(mViewBinding.thumb)
        }
        // Only the like button changes here: the count shown is the one in the response, not the
        // loaded count plus or minus one.
        mViewModel.likeResultLiveData.observe(this) {
            mViewBinding.like.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                if (it.isLiked) R.drawable.like_sel else R.drawable.like_nor,
                0,
                0
            )
            mViewBinding.like.text = it.likeCount.toString()
            mViewBinding.like.setTextColor(getColor(if (it.isLiked) R.color.color_primary else R.color.color_text_content))
        }
        mViewModel.favoriteResultLiveData.observe(this) {
            mViewBinding.favorite.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                if (it.isFavorite) R.drawable.star_sel else R.drawable.star_nor,
                0,
                0
            )
            mViewBinding.favorite.text = it.favoriteCount.toString()
            mViewBinding.favorite.setTextColor(getColor(if (it.isFavorite) R.color.color_primary else R.color.color_text_content))
        }
        // The returned id comes from the loaded detail. resultHandled is set before finish() so
        // the override below leaves this result alone.
        mViewBinding.cancel.setSingleClickListener {
            if (mViewModel.savePrompts()) {
                val intent = Intent().apply {
                    putExtra("CANCELED_FAVORITE_PROMPTS_ID", mViewModel.promptsDetailLiveData.value!!.id)
                }
                setResult(RESULT_OK, intent)
                resultHandled = true
                finish()
            }
        }
    }

    /**
     * A result is set here only when a favorite response exists, it says not favorite, and the
     * detail has loaded. For example, starring and then unstarring leaves a last response with
     * isFavorite false, so the id is reported. Otherwise setResult is never called, and Android's
     * default RESULT_CANCELED applies.
     */
    override fun finish() {
        if (!resultHandled) {
            // Tell the caller which prompt was unfavorited on this screen
            mViewModel.favoriteResultLiveData.value?.let { resp ->
                mViewModel.promptsDetailLiveData.value?.let { prompts ->
                    if (!resp.isFavorite) {
                        val intent = Intent().apply {
                            putExtra("CANCELED_FAVORITE_PROMPTS_ID", prompts.id)
                        }
                        setResult(RESULT_OK, intent)
                    }
                }
            }
        }
        super.finish()
    }
}

/** The tag row's calls on its ChipGroup: clear it, add one chip per tag name. */
private fun ChipGroup.clearTags() = removeAllViews()

/**
 * Each tag gets a new Chip built with the group's context, with the tag name as its text.
 */
private fun ChipGroup.addTag(name: String) = addView(Chip(context).apply { text = name })
