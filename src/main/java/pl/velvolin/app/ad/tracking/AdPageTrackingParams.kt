package pl.velvolin.app.ad.tracking

import tracking.TrackingScope

/* The ad page tracker's own event parameters (nowhere in the tree; written from AdPageTrackerHelper's calls). */

fun TrackingScope.setWarrantyInformation(warranty: String?) {
    params["warranty_information"] = warranty
}

fun TrackingScope.setAction(action: String) {
    params["action"] = action
}

fun TrackingScope.setPartnerName(partnerName: String) {
    params["partner_name"] = partnerName
}

fun TrackingScope.putAdSearchId(searchId: String?) {
    params["ad_search_id"] = searchId
}

/** The parameters are those of a page view. */
fun TrackingScope.setPageView() {
    eventType = "pv"
}

/** The event confirms the action (the buy-with-delivery button's). */
fun TrackingScope.confirm() {
    params["confirmed"] = true
}

/** The event's parameters, to be merged into another event. */
@Suppress("UNCHECKED_CAST")
fun TrackingScope.extractParameters(): MutableMap<String, Any> = params as MutableMap<String, Any>
