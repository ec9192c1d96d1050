package dl

import tracking.TrackingScope
import tracking.addSessionParams

/*
 * Event parameters that tracker2's event builders add (written from their callers; where a caller
 * names no key, the key is the helper's name in snake case).
 */

fun TrackingScope.putString(key: String, value: String?) {
    params[key] = value
}

fun TrackingScope.putValue(key: String, value: Any?) {
    params[key] = value
}

/** Adds the parameter only when it has a value. */
fun TrackingScope.putParamOrNull(key: String, value: Any?) {
    if (value != null) params[key] = value
}

fun TrackingScope.putAdId(adId: String?) = putValue("ad_id", adId)

fun TrackingScope.setAdId(adId: Any?) = putValue("ad_id", adId?.toString())

fun TrackingScope.addAdId(adId: Any?) = setAdId(adId)

fun TrackingScope.putAdType(type: Any?) = putValue("ad_type", type)

fun TrackingScope.addAdType(type: Any?) = putAdType(type)

fun TrackingScope.setSellerId(sellerId: Any?) = putValue("seller_id", sellerId)

fun TrackingScope.setSellerName(sellerName: String?) = putString("seller_name", sellerName)

fun TrackingScope.setClickedElement(element: String?) = putString("clicked_element", element)

/** The common (user and platform) parameters. */
fun TrackingScope.addCommonParams() = TrackingScope.addCommonParams(this)

/** The default touch point and the session's ids. */
fun TrackingScope.addBaseParams() {
    TrackingScope.setDefaultTouchPoint(this)
    addSessionParams()
}

/** The event starts a new search (written from SearchResultTrackingHelper). */
fun TrackingScope.markNewSearch() = putValue("new_search", true)
