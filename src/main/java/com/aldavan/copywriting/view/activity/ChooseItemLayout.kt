/*
 * Picks the row layout for the choice list: every Option uses item_input_choose_item, whatever its
 * index.
 */
package com.aldavan.copywriting.view.activity

import com.aldavan.copywriting.R
import com.aldavan.copywriting.network.response.Option

object ChooseItemLayout : (Option, Int) -> Int {

    override fun invoke(option: Option, index: Int): Int = R.layout.item_input_choose_item

}
