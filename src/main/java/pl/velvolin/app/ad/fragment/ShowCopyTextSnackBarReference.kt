/*
 * Zero-argument function object that asks the bound AdFragment to show its copy-text snackbar.
 */
package pl.velvolin.app.ad.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowCopyTextSnackBarReference(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        AdFragment::class.java,
        "showCopyTextSnackBar",
        "showCopyTextSnackBar()V",
        0
    ), Function0<Unit> {
    /**
     * Casts the receiver on each call, so it must be an AdFragment.
     */
    override fun invoke() {
        (this.receiver as AdFragment).showCopyTextSnackBar()
    }
}
