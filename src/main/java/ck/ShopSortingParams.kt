package ck

import tracking.TrackingScope

/** The sort field and value the user picked (written from ShopAdListTracker, its caller). */
fun TrackingScope.trackSorting(key: String, value: String?) {
    params["sort_field"] = key
    params["sort_value"] = value
}
