/*
 * Picks the factory for creating a view model: the resolved owner's default factory when it has
 * one, else the fragment's.
 */
package pl.velvolin.fragments.postad

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryProvider20(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // The safe cast gives null for owners without a default factory, which selects the
        // fragment's factory instead.
        return owner.let { it as? HasDefaultViewModelProviderFactory }?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
