/*
 * Chooses the ViewModelProvider.Factory for view models kept by a lazily resolved owner. If that
 * owner has its own default factory, that one is used; otherwise the fragment's default factory is
 * returned.
 */
package pl.norravia.searchresult

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // factoryPromise is an identity lambda, so run(factoryPromise) returns the factory
        // unchanged.
        val factoryPromise = { factory: ViewModelProvider.Factory -> factory }
        // Reading value resolves the lazy owner on the first call and reuses it afterwards.
        val owner = ownerDelegate.value
        // prefer the owner's default factory, else fall back to the fragment's
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
                .run(factoryPromise)
        } else
            fragment.defaultViewModelProviderFactory
                .run(factoryPromise)
    }

}
