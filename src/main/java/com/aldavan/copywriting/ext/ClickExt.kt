package com.aldavan.copywriting.ext

import android.view.View

/**
 * [singleClick] under the names the screens call it by. The listener gets the view as its own
 * type. It is passed as block (or the trailing lambda), or as action.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.setSingleClickListener(
    interval: Long = 600L,
    action: (T) -> Unit = {},
    block: (T) -> Unit = action
) = singleClick(interval) { block(it as T) }

fun <T : View> T.setButtonClickListener(interval: Long, block: (T) -> Unit) =
    setSingleClickListener(interval, block = block)

fun <T : View> T.onClickWithInterval(interval: Long = 600L, click: (T) -> Unit) =
    setSingleClickListener(interval, block = click)

fun <T : View> T.setOnSafeClick(block: (T) -> Unit) = setSingleClickListener(block = block)

/** [click] under the name the screens call it by. */
fun View.setClickListener(listener: Callback) = click(listener)
