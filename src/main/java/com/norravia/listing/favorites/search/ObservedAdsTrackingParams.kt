package com.norravia.listing.favorites.search

import tracking.TrackingScope

/* Event parameters that the saved ads' events add (written from ObservedAdsViewModel). */

fun TrackingScope.addLinkVtp(value: String) {
    params["link_vtp"] = value
}

fun TrackingScope.setSearchId(searchId: String?) {
    params["search_id"] = searchId
}

fun TrackingScope.trackViewTypeChange() {
    params["action_type"] = "view_type_change"
}
