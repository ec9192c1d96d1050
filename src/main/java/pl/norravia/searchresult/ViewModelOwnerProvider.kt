/*
 * Calls the stored producer on every invoke, so the owner is looked up anew each time with no
 * caching.
 */
package pl.norravia.searchresult

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
