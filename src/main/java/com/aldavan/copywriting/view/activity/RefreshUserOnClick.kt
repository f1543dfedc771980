/*
 * On a UserDetail callback, asks the view model to reload user info. The passed detail is ignored.
 */
package com.aldavan.copywriting.view.activity

import com.aldavan.copywriting.network.response.UserDetail

class RefreshUserOnClick(
    private val activity: FeatureDetailActivity
) : (UserDetail) -> Unit {

    override fun invoke(it: UserDetail) {
        activity.getViewModel().loadUserInfo()
    }

}
