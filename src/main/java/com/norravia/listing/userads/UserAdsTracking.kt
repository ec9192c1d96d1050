package com.norravia.listing.userads

import tracking.TrackingScope

/** Whether a favourites action was on one item ("single"), as UserAdsViewModel's events send it. */
internal fun TrackingScope.trackSingle(type: String) {
    params["action_type"] = type
}
