package com.norravia.listing.userads

import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import io.trackingFeeds

/** Sends the ads a list holds as one event named after the list (their ids, as the observed carousel's scroll event sends them). */
internal class AdsListTracker(private val tracker: Tracker2) {
    fun trackAds(ads: List<Ad>, listName: String) {
        tracker.track(listName) { trackingFeeds(ads) }
    }
}
