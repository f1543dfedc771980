/*
 * A UserDetail callback whose invoke has no effect; it ignores the detail it receives.
 */
package com.aldavan.copywriting.view.fragment

import com.aldavan.copywriting.network.response.UserDetail

internal object EmptyUserDetailCallback : Function1<UserDetail, Unit> {
    override fun invoke(detail: UserDetail) {
        // 空实现
    }
}
