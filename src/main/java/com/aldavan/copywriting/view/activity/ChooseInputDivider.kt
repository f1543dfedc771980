/*
 * Sets up the choice list's divider so that it draws the item_input_choose_divider drawable in
 * grid orientation, between both rows and columns.
 */
package com.aldavan.copywriting.view.activity

import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation
import com.aldavan.copywriting.R

object ChooseInputDivider : (DefaultDecoration) -> Unit {

    override fun invoke(config: DefaultDecoration) {
        config.setDrawable(R.drawable.item_input_choose_divider)
        config.orientation = DividerOrientation.GRID
    }

}
