package delivery

import tracking.TrackingScope

/* The delivery parameters of the ad page's events (nowhere in the tree; written from AdPageTrackerHelper's calls). */

fun TrackingScope.putDeliveryStatus(deliveryStatus: String) {
    params["delivery_status"] = deliveryStatus
}

/** The buyer's service fee: in Poland in whole units of the currency, elsewhere as given; nothing without a fee. */
fun TrackingScope.putServiceFee(isPolish: Boolean, fee: Int?, currency: String) {
    if (fee == null) return
    params["service_fee"] = if (isPolish) fee / 100 else fee
    params["service_fee_currency"] = currency
}
