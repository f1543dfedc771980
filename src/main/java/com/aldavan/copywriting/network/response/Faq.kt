/*
 * Holds one question-answer pair; isExpand starts true and can be toggled.
 */
package com.aldavan.copywriting.network.response

data class Faq(
    val question: String,
    val answer: String,
    var isExpand: Boolean = true
)
