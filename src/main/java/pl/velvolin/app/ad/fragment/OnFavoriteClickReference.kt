/*
 * Zero-argument function object bound to an AdFragment that calls its onFavoriteClick when
 * invoked.
 */
package pl.velvolin.app.ad.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnFavoriteClickReference(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        AdFragment::class.java,
        "onFavoriteClick",
        "onFavoriteClick()V",
        0
    ), Function0<Unit> {
    /**
     * The receiver must be an AdFragment, or the cast throws.
     */
    override fun invoke() {
        (this.receiver as AdFragment).onFavoriteClick()
    }
}
