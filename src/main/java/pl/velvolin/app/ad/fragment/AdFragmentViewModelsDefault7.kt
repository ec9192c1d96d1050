/*
 * Turns an untyped producer into a ViewModelStoreOwner supplier.
 */
package pl.velvolin.app.ad.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Resolves the owner from its producer
class AdFragmentViewModelsDefault7(private val ownerProducer: Function0<*>) :
    Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    /**
     * Throws on a null or non-owner result.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
