/*
 * Returns the given fragment unchanged as the owner for the ViewModel producers.
 */
package com.aldavan.copywriting.view.fragment

import androidx.fragment.app.Fragment

internal class PromptsOwnerProducer(private val fragment: Fragment): () -> Fragment {
    override fun invoke() = fragment
}
