/*
 * Keeps a short input's counter showing the typed length against item.maxLength, for example
 * 12/50. Only afterTextChanged does any work.
 */
package com.aldavan.copywriting.view.activity

import android.text.Editable
import android.text.TextWatcher
import unnamed.FeatureInputBinding
import com.aldavan.copywriting.network.response.FeatureItem

class InputWatcher(
    private val bind: FeatureInputBinding, private val item: FeatureItem
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        // The length is read from the field, not from the editable argument, so a null argument
        // still yields a count.
        val length = bind.input.text.toString().length
        bind.counter.text = "$length/${item.maxLength}"
    }

}
