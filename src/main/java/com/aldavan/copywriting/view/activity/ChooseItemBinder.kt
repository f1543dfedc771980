/*
 * Binds one Option row of the choice list by showing its text and styling it from its isChecked
 * flag, so a rebind after a tap repaints the row.
 */
package com.aldavan.copywriting.view.activity

import com.drake.brv.BindingAdapter
import com.aldavan.copywriting.R
import com.aldavan.copywriting.databinding.ItemInputChooseItemBinding
import com.aldavan.copywriting.network.response.Option

class ChooseItemBinder(
    private val activity: FeatureDetailActivity
) : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(onBind: BindingAdapter.BindingViewHolder) {
        val bind = onBind.getBinding<ItemInputChooseItemBinding>()
        val option = onBind.getModel<Option>()
        bind.text.text = option.text
        // A checked option gets color_DC143C text and the selected background, and an unchecked
        // one gets black text and the unselected background. Both are set on every bind because
        // views are reused.
        bind.text.setTextColor(
            activity.getColor(if (option.isChecked) R.color.color_DC143C else R.color.black)
        )
        bind.text.setBackgroundResource(
            if (option.isChecked) R.drawable.item_choose_selected
            else R.drawable.item_choose_unselected
        )
    }

}
