package com.syletia.olx.monetization.presentation.common

import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters

/*
 * The pay screen's error event as PayFragment calls it (tracker and parameters first, then the
 * payment's details); its other payment events are TrackingExt.kt's.
 */

fun trackError(
    tracker: DeliveryTracker,
    params: TrackingHelperParameters,
    adId: String?,
    totalAmount: String?,
    productCount: String?,
) = tracker.trackFullEvent(params, "payment_error", null, adId, totalAmount, productCount)
