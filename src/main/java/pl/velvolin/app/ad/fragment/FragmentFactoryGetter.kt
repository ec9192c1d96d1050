/*
 * Supplies a view model factory for a lazily resolved owner: the owner's own default factory if it
 * has one, else the fragment's default factory.
 */
package pl.velvolin.app.ad.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

public class FragmentFactoryGetter(
    private val receiver: Fragment,
    private val `$ownerDelegate`: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    public override operator fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the owner on first use.
        val owner: Any? = this.`$ownerDelegate`.value
        return ((owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: this.receiver.defaultViewModelProviderFactory)
    }
}
