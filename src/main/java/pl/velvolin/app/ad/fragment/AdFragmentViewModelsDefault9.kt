package pl.velvolin.app.ad.fragment

import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import viewmodel.ViewModelExtras

// Supplies the creation extras, falling back to the owner's defaults
class AdFragmentViewModelsDefault9(
    private val extrasProducer: Function0<ViewModelExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelExtras>(0), Function0<ViewModelExtras> {
    /**
     * Extras from the producer win; without a producer or with a null result the owner's defaults
     * are used, and an owner with no defaults gives empty extras.
     */
    override fun invoke(): ViewModelExtras {
        val defaultViewModelCreationExtras: ViewModelExtras? = extrasProducer?.invoke()
        return if (defaultViewModelCreationExtras != null) {
            defaultViewModelCreationExtras
        } else {
            val owner = FragmentViewModelLazyKt.b(ownerDelegate)
            (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else ViewModelExtras.Empty.INSTANCE)
        }
    }
}
