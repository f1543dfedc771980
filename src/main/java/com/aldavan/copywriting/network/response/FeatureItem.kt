/*
 * Describes one input field from the server, whose type picks single-line text, multi-line text,
 * single choice, multiple choice or seek bar; buildWrapper turns the option strings into a mutable
 * Option list, and resultView keeps the bound view, which @Transient keeps Gson from serializing.
 */
package com.aldavan.copywriting.network.response

import android.view.View
import com.google.gson.annotations.SerializedName

data class FeatureItem(
    val type: Int,
    val title: String,
    val hint: String = "",
    val require: Int,
    val icon: String = "",
    @SerializedName("max_length") val maxLength: Int,
    val option: List<String> = ArrayList()
) {
    var optionWrapper: MutableList<Option>? = null

    @Transient
    var resultView: View? = null

    fun isRequire(): Boolean {
        return require == 1
    }

    fun buildWrapper() {
        if (option.isEmpty()) {
            return
        }
        if (optionWrapper == null) {
            optionWrapper = ArrayList<Option>()
        }
        optionWrapper?.apply {
            clear()
            option.forEach {
                add(Option(it, false))
            }
            // Each rebuild clears earlier selections and checks the first option again, so with
            // options ["a", "b"] only "a" starts checked.
            optionWrapper?.firstOrNull()?.apply {
                isChecked = true
            }
        }
    }

    companion object {
        const val TYPE_SORT_TEXT = 1 //单行文本
        const val TYPE_LONG_TEXT = 2 //多行文本
        const val TYPE_CHOSE = 3 //单选
        const val TYPE_MULTI_CHOOSE = 4 //多选
        const val TYPE_SEEK_BAR = 5 //进度条
    }
}
