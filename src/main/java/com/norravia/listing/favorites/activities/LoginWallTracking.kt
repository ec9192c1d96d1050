package com.norravia.listing.favorites.activities

import tracking.TrackingScope

/** The button the login wall was met from (written from FavoritesLoginActivity). */
fun TrackingScope.track(touchPointButton: String?) {
    params["touch_point_button"] = touchPointButton
}
