/*
 * Supplies the ViewModelStore of a lazily resolved owner; the first call resolves the owner and
 * later calls reuse it.
 */
package pl.velvolin.app.ad.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

public class OwnerStoreGetter2(
    private val `$ownerDelegate`: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    public override operator fun invoke(): ViewModelStore = this.`$ownerDelegate`.value.viewModelStore
}
