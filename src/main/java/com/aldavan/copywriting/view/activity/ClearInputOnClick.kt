/*
 * Empties the long-input field when tapped. The tapped view itself is ignored.
 */
package com.aldavan.copywriting.view.activity

import android.widget.TextView
import unnamed.FeatureLongInputBinding

class ClearInputOnClick(
    private val bind: FeatureLongInputBinding
) : (TextView) -> Unit {

    override fun invoke(it: TextView) = bind.input.setText("")

}
