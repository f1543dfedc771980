package com.aldavan.copywriting.view.fragment

import androidx.fragment.app.Fragment

/**
 * Returns the same fragment instance on every call.
 */
class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
