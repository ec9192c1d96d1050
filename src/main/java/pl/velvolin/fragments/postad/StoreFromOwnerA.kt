/*
 * Returns the view-model store of the lazily resolved owner; the first call creates that owner.
 */
package pl.velvolin.fragments.postad

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreFromOwnerA(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value
        .viewModelStore
}
