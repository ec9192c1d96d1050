package com.norravia.listing.favorites.compose

import tracking.TrackingScope

/** How the saved search was acted on ("single": one search). */
fun TrackingScope.actionType(value: String) {
    params["action_type"] = value
}
