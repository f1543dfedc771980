/*
 * Handles a tap on a choice option. It makes the tapped option the selected one, shows the
 * free-text input only for the custom option, and then refreshes the whole list so
 * ChooseItemBinder repaints every row.
 */
package com.aldavan.copywriting.view.activity

import android.view.View
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.aldavan.copywriting.R
import com.aldavan.copywriting.databinding.FeatureChooseBinding
import com.aldavan.copywriting.network.response.FeatureItem
import com.aldavan.copywriting.network.response.Option

class ChooseItemClick(
    private val item: FeatureItem,
    private val bind: FeatureChooseBinding,
    private val activity: FeatureDetailActivity
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(onClick: BindingAdapter.BindingViewHolder, position: Int) {
        // Clearing every flag before toggling keeps the list single-choice. A null optionWrapper
        // skips the clearing.
        item.optionWrapper?.forEach { it.isChecked = false }
        onClick.getModel<Option>().run {
            isChecked = !isChecked
            bind.input.visibility =
                if (text == "自定义") {
                    bind.input.hint =
                        activity.getString(R.string.input_custom_hint, item.title)
                    View.VISIBLE
                } else View.GONE
        }
        bind.mRlv.bindingAdapter.notifyDataSetChanged()
    }

}
