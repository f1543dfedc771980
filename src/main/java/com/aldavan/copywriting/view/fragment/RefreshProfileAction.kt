/*
 * Asks the Me fragment to refresh its profile each time it runs, ignoring the UserDetail argument.
 */
package com.aldavan.copywriting.view.fragment

import com.aldavan.copywriting.network.response.UserDetail

internal class RefreshProfileAction(private val fragment: MeFragment) : Function1<UserDetail, kotlin.Unit> {
    override fun invoke(it: UserDetail) {
        fragment.refreshProfile()
    }
}
