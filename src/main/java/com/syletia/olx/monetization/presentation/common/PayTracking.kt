package com.syletia.olx.monetization.presentation.common

import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters

/*
 * The pay screen's payment events as PayFragment calls them (tracker and parameters first, then the
 * payment's details), each one event of the tracker: the payment started or ended, refused, failed.
 */

fun trackTransactionStatus(
    tracker: DeliveryTracker,
    params: TrackingHelperParameters,
    transactionId: String,
    adId: Int,
    message: String?,
    totalAmount: String?,
    productCount: String?,
) = tracker.trackFullEvent(params, "payment_status", transactionId, message ?: adId.toString(), totalAmount, productCount)

fun trackEvent(
    tracker: DeliveryTracker,
    params: TrackingHelperParameters,
    adId: String?,
    totalAmount: String?,
    productCount: String?,
    code: String,
) = tracker.trackFullEvent(params, "payment_failed", code, adId, totalAmount, productCount)

fun trackError(
    tracker: DeliveryTracker,
    params: TrackingHelperParameters,
    adId: String?,
    totalAmount: String?,
    productCount: String?,
) = tracker.trackFullEvent(params, "payment_error", null, adId, totalAmount, productCount)
