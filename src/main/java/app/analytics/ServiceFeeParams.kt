package app.analytics

import tracking.TrackingScope

internal fun TrackingScope.setServiceFee(
    isServiceFeeActive: Boolean,
    serviceFeeAmount: Int?,
    serviceFeeCurrency: String
) {
    // Nothing is tracked while the service fee is inactive
    if (!isServiceFeeActive) {
        return
    }

    // Amount is optional, but the currency and delivery flag are always sent when the fee is
    // active.
    serviceFeeAmount?.let { params()["service_fee"] = it }
    params()["sell_with_delivery"] = true
    params()["service_fee_currency"] = serviceFeeCurrency
}
