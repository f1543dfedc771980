/*
 * Exposes one fragment as a function that returns that same instance on every call.
 */
package com.aldavan.copywriting.view.fragment

import androidx.fragment.app.Fragment

class FragmentProvider6(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
