/*
 * Adds click helpers to View and a request-to-map conversion. singleClick stores an interval in a
 * view tag and routes each click through shouldAcceptClick, which compares the current time with
 * the last accepted time kept in another tag, so taps inside the interval are dropped.
 */
package com.aldavan.copywriting.ext

import android.view.View
import com.aldavan.copywriting.R
import com.aldavan.copywriting.network.request.BaseReq
import com.aldavan.copywriting.utils.RequestParamsGsonUtil

typealias Callback = (view: View) -> Unit

fun dispatchClick(listener: Callback, view: View) {
    listener(view)
}


fun View.click(listener: Callback) {
    setOnClickListener { dispatchClick(listener, it) }
}

fun View.setClickInterval(interval: Long) {
    setTag(R.id.clickInterval, interval)
}

fun View.getClickInterval(): Long = getTag(R.id.clickInterval) as Long? ?: 600L

/**
 * The -601 default lets the first click through: with the 600 ms default interval, any time t ≥ 0
 * gives t + 601 ≥ 600.
 */
fun View.getLastClickTime(): Long = getTag(R.id.lastClickTime) as Long? ?: -601L

fun View.setLastClickTime(time: Long) = setTag(R.id.lastClickTime, time)

// Accepts a click only when the interval has passed since the last accepted one
fun View.shouldAcceptClick(): Boolean {
    val current = System.currentTimeMillis()
    return if (current - getLastClickTime() >= getClickInterval()) {
        setLastClickTime(current)
        true
    } else {
        false
    }
}

fun dispatchSingleClick(target: View, listener: Callback, view: View) {
    if (target.shouldAcceptClick()) {
        listener(view)
    }
}

fun View.singleClick(interval: Long = 600L, listener: Callback = {}) {
    setClickInterval(interval)
    setOnClickListener { dispatchSingleClick(this, listener, it) }
}


typealias Builder<T> = T.() -> Unit

fun BaseReq.toRequestMap(): Map<String, Any> {
    // Round-trips through JSON, so the map keys follow the Gson names, e.g. tag_id rather than
    // tag.
    val map: Map<String, Any> = RequestParamsGsonUtil.let { it.mGson.fromJson(it.mGson.toJson(this), it.type) }
    return map
}
