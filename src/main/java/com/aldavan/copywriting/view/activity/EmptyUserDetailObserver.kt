/*
 * Receives a UserDetail and does nothing with it.
 */
package com.aldavan.copywriting.view.activity

import com.aldavan.copywriting.network.response.UserDetail

object EmptyUserDetailObserver : (UserDetail) -> Unit {

    override fun invoke(it: UserDetail) = Unit

}
