/*
 * A singleton (UserDetail) -> Unit that does nothing with the user detail it receives.
 */
package com.aldavan.copywriting.view.fragment

import com.aldavan.copywriting.network.response.UserDetail

internal object UserDetailNoOp : (UserDetail) -> Unit {
    override fun invoke(it: UserDetail) {
    }
}
