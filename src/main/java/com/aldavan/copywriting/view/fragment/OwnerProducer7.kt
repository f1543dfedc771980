/*
 * Wraps an owner-producing function, so each call runs it again and nothing is cached here.
 */
package com.aldavan.copywriting.view.fragment

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer7(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
