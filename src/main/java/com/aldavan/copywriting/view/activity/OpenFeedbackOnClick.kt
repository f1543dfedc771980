/*
 * On a UserDetail callback, opens FeedbackActivity from the feature screen. The detail itself is
 * not read.
 */
package com.aldavan.copywriting.view.activity

import android.content.Intent
import com.aldavan.copywriting.network.response.UserDetail

class OpenFeedbackOnClick(
    private val activity: FeatureDetailActivity
) : (UserDetail) -> Unit {

    override fun invoke(it: UserDetail) {
        val intent = Intent(activity, FeedbackActivity::class.java)
        activity.startActivity(intent)
    }

}
