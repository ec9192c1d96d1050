/*
 * Returns the CreationExtras for a view model request. Extras from the optional producer win,
 * otherwise the owner's defaults apply.
 */
package pl.velvolin.app.ad.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.viewmodel.CreationExtras

// Supplies the creation extras, falling back to the owner's defaults
class AdFragmentViewModelsDefault9(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A missing producer and a null result both lead to the owner lookup.
        val defaultViewModelCreationExtras: CreationExtras? = extrasProducer?.invoke()
        return if (defaultViewModelCreationExtras != null) {
            defaultViewModelCreationExtras
        } else {
            // Only this path reads ownerDelegate. Owners lacking
            // HasDefaultViewModelProviderFactory give CreationExtras.Empty.
            val owner = ownerDelegate.value
            (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty)
        }
    }
}
