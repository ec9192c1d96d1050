/*
 * Resolves creation extras for a view model: a result from the optional producer wins, else the
 * lazily resolved owner's default extras, else CreationExtras.Empty.
 */
package pl.velvolin.fragments.postad

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasFromOwnerA(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        if (extrasProducer != null) {
            val invoke = extrasProducer.invoke()
            val creationExtras = invoke
            if (creationExtras != null) return creationExtras
        }
        // Reading value creates the owner on first use only; later calls reuse that same instance.
        val owner: ViewModelStoreOwner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else CreationExtras.Empty
    }
}
