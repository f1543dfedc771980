/*
 * Wraps an untyped producer so that it returns a ViewModelStoreOwner.
 */
package com.aldavan.copywriting.view.fragment

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // A null value or one that is not an owner makes this cast throw.
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
