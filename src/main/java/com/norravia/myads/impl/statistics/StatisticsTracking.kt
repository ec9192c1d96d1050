package com.norravia.myads.impl.statistics

import tracking.TrackingScope

/** The screen an event was sent from. */
fun TrackingScope.setSourceScreen(screen: String) {
    params["source_screen"] = screen
}
