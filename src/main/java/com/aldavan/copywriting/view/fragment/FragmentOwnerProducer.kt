/*
 * Lambda that always returns the fragment it was built with, serving as a fixed owner.
 */
package com.aldavan.copywriting.view.fragment

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
