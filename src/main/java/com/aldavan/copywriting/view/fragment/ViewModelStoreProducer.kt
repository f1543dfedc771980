/*
 * Returns the ViewModelStore of a lazily supplied owner.
 */
package com.aldavan.copywriting.view.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The first call resolves the lazy owner, and later calls reuse it.
        return ownerDelegate.value.viewModelStore
    }
}
