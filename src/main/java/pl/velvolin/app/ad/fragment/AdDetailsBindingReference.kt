/*
 * Singleton function object that turns a View into its AdDetailsBinding by delegating to the
 * static bind method.
 */
package pl.velvolin.app.ad.fragment

import android.view.View
import app.binding.AdDetailsBinding
import kotlin.jvm.internal.FunctionReferenceImpl

internal object AdDetailsBindingReference :
    FunctionReferenceImpl(
        1,
        AdDetailsBinding::class.java,
        "bind",
        "bind(Landroid/view/View;)Lpl/norravia/cee/databinding/FragmentAdBinding;",
        0
    ), Function1<View, Any?> {
    /**
     * Arity 1 in the constructor matches this single View parameter.
     */
    override fun invoke(p1: View): AdDetailsBinding {
        return AdDetailsBinding.bind(p1)
    }
}
