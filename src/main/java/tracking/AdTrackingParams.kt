package tracking

import com.norravia.common.data.openapi.Ad

/* Event parameters that the listings' trackers add (written from the favourites' callers). */

fun TrackingScope.putNumber(name: String, value: Number) {
    params[name] = value
}

fun TrackingScope.putString(name: String, value: String?) {
    params[name] = value
}

/** The ad the event is about: its id, category and seller. */
fun TrackingScope.setAdData(ad: Ad) {
    params["ad_id"] = ad.id
    params["category_id"] = ad.category?.id
    params["seller_id"] = ad.user.id
}

/** Marks an ad shown with the shipping badge: the badge is on and the ad offers delivery. */
fun TrackingScope.setShippingBadgeIfEligible(ad: Ad, isFeatureEnabled: Boolean) {
    if (isFeatureEnabled && ad.delivery?.rock?.active == true) {
        params["shipping_badge"] = true
    }
}
