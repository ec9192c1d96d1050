/*
 * Forwards each call to the wrapped owner producer, returning whatever owner it yields at that
 * moment.
 */
package pl.velvolin.app.ad.fragment

import androidx.lifecycle.ViewModelStoreOwner

public class OwnerGetter3(
    private val `$ownerProducer`: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    public override operator fun invoke(): ViewModelStoreOwner = this.`$ownerProducer`.invoke()
}
