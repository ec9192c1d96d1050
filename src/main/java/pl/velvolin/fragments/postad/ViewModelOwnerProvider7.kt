/*
 * Delegates each call to the wrapped owner producer, so repeated calls may return different
 * owners.
 */
package pl.velvolin.fragments.postad

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProvider7(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
