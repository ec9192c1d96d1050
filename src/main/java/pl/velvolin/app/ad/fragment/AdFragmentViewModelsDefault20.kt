/*
 * Produces the ViewModelProvider.Factory for a lazily resolved owner: the owner's default factory
 * when it implements HasDefaultViewModelProviderFactory, otherwise the fragment's default factory.
 */
package pl.velvolin.app.ad.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Supplies the owner's factory, falling back to the fragment's one
class AdFragmentViewModelsDefault20(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the Lazy resolves the owner on the first call and returns the same owner
        // afterwards.
        val owner: ViewModelStoreOwner = ownerDelegate.value
        var hasDefaultViewModelProviderFactory: HasDefaultViewModelProviderFactory? = null
        if (owner is HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = owner
        }
        val defaultFactory: ViewModelProvider.Factory? =
            hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory
        // That interface's factory is non-null, so the fragment's factory is used only for owners
        // without it.
        return defaultFactory ?: thisViewModels.defaultViewModelProviderFactory
    }
}
