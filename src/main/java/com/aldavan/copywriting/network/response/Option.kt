/*
 * Pairs an option's text with a checked flag that can change in place.
 */
package com.aldavan.copywriting.network.response

/**
 * isChecked counts in equals and hashCode, so toggling it changes both.
 */
data class Option(
    val text: String,
    // 是否选中
    var isChecked: Boolean
)
