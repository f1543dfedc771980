package com.aldavan.copywriting.bean

import androidx.annotation.ColorRes
import com.aldavan.copywriting.R

/**
 * 状态栏、导航栏相关配置
 */
data class BarConfig(
    @ColorRes val statusBarColor: Int = R.color.white,
    val statusBarLightMode: Boolean = true,
    @ColorRes val navBarColor: Int = R.color.white,
    val navBarLightMode: Boolean = false
) {
    /**
     * The names some callers use: the nav bar color comes first, darkFont is the nav bar's light
     * mode and darkStatusFont the status bar's.
     */
    constructor(
        @ColorRes navigationBarColor: Int,
        darkFont: Boolean = false,
        darkStatusFont: Boolean = true,
        @ColorRes statusBarColor: Int = R.color.white
    ) : this(statusBarColor, darkStatusFont, navigationBarColor, darkFont)
}
