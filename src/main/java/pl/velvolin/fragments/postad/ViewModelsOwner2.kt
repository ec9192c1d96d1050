/*
 * Casts the producer's result to ViewModelStoreOwner, throwing on null or an unrelated type.
 */
package pl.velvolin.fragments.postad

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelsOwner2(private val ownerProducer: () -> Any?) : Function0<ViewModelStoreOwner> {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
