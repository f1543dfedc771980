/*
 * Names three unnamed helper types for this package, and builds lists from varargs.
 */
package com.aldavan.copywriting.util

typealias StatusBarHelper = unnamed.BarUtil
typealias DimensionUtils = unnamed.DimensionUtils
typealias ClipboardUtils = unnamed.ClipboardHelper

object ListUtils {
    fun <T> toList(vararg items: T): List<T> = listOf(*items)
}
