/*
 * Supplies CreationExtras for a view model: a caller-provided producer wins when it returns
 * non-null; otherwise the lazily resolved owner's default extras are used.
 */
package pl.velvolin.app.ad.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

public class OwnerExtrasGetter2(
    private val `$extrasProducer`: Function0<CreationExtras>?,
    private val `$ownerDelegate`: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    public override operator fun invoke(): CreationExtras {
        this.`$extrasProducer`?.invoke()?.let {
            return it
        }
        val owner: Any? = this.`$ownerDelegate`.value
        // An owner without default factory support gets CreationExtras.Empty.
        return ((owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty)
    }
}
