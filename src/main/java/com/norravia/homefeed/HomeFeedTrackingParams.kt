package com.norravia.homefeed

import tracking.TrackingScope

/* Event parameters of the home feed's view model (written from its calls). */

/** Where a favourite was removed from ("single": one ad). */
fun TrackingScope.originFavourites(origin: String) {
    params["origin"] = origin
}

fun TrackingScope.subDomain(subDomain: String?) {
    params["sub_domain"] = subDomain
}

/** A page view of the home feed: the page is also the touch point of what follows. */
fun TrackingScope.trackScreen() {
    setTouchPointPage("listing_home")
}
