/*
 * Bound reference that runs the AdFragment's trackAdView when invoked with no arguments.
 */
package pl.velvolin.app.ad.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

internal class TrackAdViewReference(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        AdFragment::class.java,
        "trackAdView",
        "trackAdView()V",
        0
    ), Function0<Unit> {
    /**
     * Fails with a cast error if the receiver is not an AdFragment.
     */
    override fun invoke() {
        (this.receiver as AdFragment).trackAdView()
    }
}
