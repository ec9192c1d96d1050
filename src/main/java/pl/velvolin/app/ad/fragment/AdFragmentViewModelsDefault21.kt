package pl.velvolin.app.ad.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Supplies the fragment itself as the owner
class AdFragmentViewModelsDefault21(
    private val thisViewModels: Fragment
) : Lambda<Fragment>(0), Function0<Fragment> {
    /**
     * Makes the fragment the default owner, so view models share its store.
     */
    override fun invoke(): Fragment = thisViewModels
}
