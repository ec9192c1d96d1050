/*
 * Adapters that map monetization tracking calls onto DeliveryTracker methods, each of which takes
 * its arguments in its own order.
 */
package com.syletia.olx.monetization.presentation.common

import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters

/**
 * Parameter order differs from trackDetailedEvent: eventId moves from last here to second there.
 */
fun DeliveryTracker.trackEvent(trackingHelperParameters: TrackingHelperParameters, payload: String?, clickType: String?, from: String?, eventId: String? = null) {
    this.trackDetailedEvent(
        trackingHelperParameters,
        eventId,
        payload,
        clickType,
        from
    )
}

/**
 * Forwards to trackFullEvent with the status turned into its decimal string (3 becomes "3") and
 * providerId moved to last place, after from and eventId.
 */
fun DeliveryTracker.trackTransactionStatus(
    trackingHelperParameters: TrackingHelperParameters,
    transactionId: String,
    transactionStatus: Int,
    providerId: String,
    from: String?,
    eventId: String?
) {
    this.trackFullEvent(
        trackingHelperParameters,
        transactionId,
        transactionStatus.toString(),
        from,
        eventId,
        providerId
    )
}

/**
 * Uses the same argument mapping as trackTransactionStatus but sends the event through
 * trackNotification instead of trackFullEvent.
 */
fun DeliveryTracker.trackTransactionResult(
    trackingHelperParameters: TrackingHelperParameters,
    transactionId: String,
    transactionStatus: Int,
    providerId: String,
    from: String?,
    eventId: String?
) {
    this.trackNotification(
        trackingHelperParameters,
        transactionId,
        transactionStatus.toString(),
        from,
        eventId,
        providerId
    )
}
