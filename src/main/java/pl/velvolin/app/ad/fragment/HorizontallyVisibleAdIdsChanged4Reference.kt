/*
 * Bound function reference that forwards a list to onHorizontallyVisibleAdIdsChanged on the
 * AdTrackingListener captured as its receiver.
 */
package pl.velvolin.app.ad.fragment

import com.norravia.ad.tracking.AdTrackingListener
import kotlin.jvm.internal.FunctionReferenceImpl

internal class HorizontallyVisibleAdIdsChanged4Reference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        AdTrackingListener::class.java,
        "onHorizontallyVisibleAdIdsChanged",
        "onHorizontallyVisibleAdIdsChanged(Ljava/util/List;)V",
        0
    ), Function1<List<*>, Any?> {
    /**
     * invoke only delegates; the receiver cast happens in the helper below.
     */
    override fun invoke(p1: List<*>) {
        onHorizontallyVisibleAdIdsChanged4(p1)
    }

    /**
     * A receiver that is not an AdTrackingListener throws ClassCastException here, and a null
     * receiver fails the cast too.
     */
    fun onHorizontallyVisibleAdIdsChanged4(p1: List<*>) {
        (this.receiver as AdTrackingListener).onHorizontallyVisibleAdIdsChanged(p1)
    }
}
