/*
 * Wraps a fixed fragment as a producer that returns it on every call.
 */
package com.aldavan.copywriting.view.fragment

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
