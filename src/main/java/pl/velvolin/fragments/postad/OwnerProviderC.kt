/*
 * Casts the producer's result to ViewModelStoreOwner; a null or non-owner result throws.
 */
package pl.velvolin.fragments.postad

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProviderC(private val ownerProducer: () -> Any?) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
