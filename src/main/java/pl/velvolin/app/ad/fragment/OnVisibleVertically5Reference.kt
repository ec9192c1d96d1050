/*
 * Zero-argument bound reference that calls onVisibleVertically on the AdTrackingListener passed in
 * as receiver.
 */
package pl.velvolin.app.ad.fragment

import com.norravia.ad.tracking.AdTrackingListener
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnVisibleVertically5Reference(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        AdTrackingListener::class.java,
        "onVisibleVertically",
        "onVisibleVertically()V",
        0
    ), Function0<Any?> {
    /**
     * The receiver is cast on every invoke, so a wrong type fails only when the function runs, not
     * at construction.
     */
    override fun invoke() {
        (this.receiver as AdTrackingListener).onVisibleVertically()
    }
}
