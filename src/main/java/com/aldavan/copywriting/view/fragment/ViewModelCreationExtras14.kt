/*
 * Supplies creation extras for building a view model from an optional caller-given producer or
 * from a lazily resolved owner.
 */
package com.aldavan.copywriting.view.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtras14(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    // Producer's extras first, then the owner's defaults, else empty extras.
    override fun invoke(): CreationExtras {
        // When the producer is absent or returns null, control falls through. Otherwise the owner
        // lazy is never touched.
        extrasProducer?.invoke()?.let { return it }
        val owner = ownerDelegate.value
        // An owner without default-factory support fails the safe cast, so empty extras are
        // returned.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
