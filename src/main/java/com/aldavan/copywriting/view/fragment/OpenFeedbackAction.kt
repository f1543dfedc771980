/*
 * Starts FeedbackActivity from the Me fragment and ignores the UserDetail argument; requireContext
 * throws if the fragment is detached when this runs.
 */
package com.aldavan.copywriting.view.fragment

import android.content.Intent
import com.aldavan.copywriting.network.response.UserDetail
import com.aldavan.copywriting.view.activity.FeedbackActivity

internal class OpenFeedbackAction(private val fragment: MeFragment) : Function1<UserDetail, kotlin.Unit> {
    override fun invoke(it: UserDetail) {
        fragment.startActivity(Intent(fragment.requireContext(), FeedbackActivity::class.java))
    }
}
