/*
 * Starts HistoryActivity from the given fragment when invoked, ignoring the UserDetail argument;
 * RootChatFragment passes it to MainActivity.whenLogin as the callback.
 */
package com.aldavan.copywriting.view.fragment

import android.content.Context
import android.content.Intent
import com.aldavan.copywriting.network.response.UserDetail
import com.aldavan.copywriting.view.activity.HistoryActivity

internal class HistoryOpenListener(private val fragment: RootChatFragment, private val context: Context) : Function1<UserDetail, Unit> {
    override fun invoke(it: UserDetail) {
        fragment.startActivity(Intent(context, HistoryActivity::class.java))
    }
}
