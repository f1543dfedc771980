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
)
