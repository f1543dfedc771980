/*
 * The same three unnamed helpers as util, with StatusBarUtils naming BarUtil.
 */
package com.aldavan.copywriting.utils

typealias StatusBarUtils = unnamed.BarUtil
typealias DimensionUtils = unnamed.DimensionUtils
typealias ClipboardUtils = unnamed.ClipboardHelper
