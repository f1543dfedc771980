/*
 * Describes a feature entry as a title, a subtitle and an icon resource id. Its companion builds a
 * fixed list of five such entries, with the text taken from string resources through the context
 * held in App.mGlobalContext.
 */
package com.aldavan.copywriting.bean

import com.aldavan.copywriting.R
import com.aldavan.copywriting.app.App

data class VipFeature(
    val title: String,
    val subTitle: String,
    val icon: Int,
) {
    companion object {
        /**
         * Builds a new list on each call and resolves the strings at that moment, so the text
         * follows the context's resources at call time. App.mGlobalContext must already be set
         * before this runs, since every entry reads from it.
         */
        fun defFeatureList() = listOf(
            VipFeature(
                App.mGlobalContext.getString(R.string.vip_feature_title_1),
                App.mGlobalContext.getString(R.string.vip_feature_subtitle_1),
                R.mipmap.ic_vip_first_feautre
            ),
            VipFeature(
                App.mGlobalContext.getString(R.string.vip_feature_title_2),
                App.mGlobalContext.getString(R.string.vip_feature_subtitle_2),
                R.mipmap.ic_vip_second_feautre
            ),
            VipFeature(
                App.mGlobalContext.getString(R.string.vip_feature_title_3),
                App.mGlobalContext.getString(R.string.vip_feature_subtitle_3),
                R.mipmap.ic_vip_third_feautre
            ),
            VipFeature(
                App.mGlobalContext.getString(R.string.vip_feature_title_4),
                App.mGlobalContext.getString(R.string.vip_feature_subtitle_4),
                R.mipmap.ic_vip_forth_feautre
            ),
            VipFeature(
                App.mGlobalContext.getString(R.string.vip_feature_title_5),
                App.mGlobalContext.getString(R.string.vip_feature_subtitle_5),
                R.mipmap.ic_vip_fifth_feautre
            )
        )
    }
}
