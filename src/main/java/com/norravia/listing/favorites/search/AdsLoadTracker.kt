package com.norravia.listing.favorites.search

import com.norravia.common.util.Tracker2

/**
 * Tracks, once per screen, that its list of ads (or searches) was shown (written from the
 * favourites' lists, which call it each time they draw).
 */
class AdsLoadTracker(private val tracker: Tracker2, private val eventName: String) {
    private var logged = false

    fun logAdsLoad() {
        if (logged) return
        logged = true
        tracker.trackEvent(eventName)
    }
}
