package com.aldavan.copywriting.bean

import androidx.annotation.ColorRes

/**
 * 状态栏、导航栏相关配置
 */
data class BarConfig(
    @ColorRes val statusBarColor: Int = 2131034833,
    val statusBarLightMode: Boolean = true,
    @ColorRes val navBarColor: Int = 2131034833,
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
        @ColorRes statusBarColor: Int = 2131034833
    ) : this(statusBarColor, darkStatusFont, navigationBarColor, darkFont)
}
