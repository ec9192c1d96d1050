package pl.velvolin.app.ad.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Supplies the view model store of the lazily resolved owner
class AdFragmentViewModelsDefault8(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * Resolving the delegate here defers creating the owner until the store is first needed.
     */
    override fun invoke(): ViewModelStore = (ownerDelegate.value
        .viewModelStore)
}
