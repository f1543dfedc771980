/*
 * Casts whatever ownerProducer returns to ViewModelStoreOwner. An object of another type throws
 * ClassCastException.
 */
package com.aldavan.copywriting.view.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class PromptsViewModelStoreOwnerProducer(private val ownerProducer: () -> Any): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
