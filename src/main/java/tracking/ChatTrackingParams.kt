package tracking

import com.norravia.common.data.openapi.Ad

/* The event parameters that the chat's tracker (ChatTracker) adds. */

fun TrackingScope.ad_id(adId: String?) {
    params["ad_id"] = adId
}

fun TrackingScope.ad_status(status: String?) {
    params["ad_status"] = status
}

fun TrackingScope.seller_id(sellerId: String?) {
    params["seller_id"] = sellerId
}

/** The seller's kind of account, and the role of the user who wrote. */
fun TrackingScope.business_status(isBusiness: Boolean, isBuyer: Boolean) {
    params["business_status"] = if (isBusiness) "business" else "private"
    params["user_role"] = if (isBuyer) "buyer" else "seller"
}

/** The ad's id, category and seller, as the listings' trackers send them. */
fun TrackingScope.ad_details(ad: Ad) = setAdData(ad)
