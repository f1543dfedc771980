/*
 * Returns the host activity's ViewModelStore, so view models kept there are scoped to the
 * activity, not the fragment.
 */
package com.aldavan.copywriting.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
