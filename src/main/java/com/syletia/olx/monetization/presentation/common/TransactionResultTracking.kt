package com.syletia.olx.monetization.presentation.common

import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters

/*
 * The take-rate payment's outcome as the promote screen (VasesFragment) reports it: the transaction, the
 * ad, the revenue, the quantity and the provider, one event of the tracker (as PayTracking.kt's).
 */
fun trackTransactionResult(
    tracker: DeliveryTracker,
    params: TrackingHelperParameters,
    transactionId: String,
    adId: Int,
    revenue: String?,
    quantity: String?,
    provider: String?,
) = tracker.trackFullEvent(params, "transaction_result", transactionId, adId.toString(), revenue ?: quantity, provider)
