package com.norravia.homefeed.tracking

import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import com.norravia.homefeed.ads.HomeFeedAdsPagingSource
import kotlinx.coroutines.flow.Flow

/** Sends one impression for each recommended ad the user first sees, afresh for each loaded feed. */
class RecommendedAdImpressionsTracker(private val tracker: Tracker2) {

    private val trackedAdIds = mutableSetOf<String>()

    /** A new paging source is a new feed: its ads are tracked again. */
    suspend fun track(pagingSources: Flow<HomeFeedAdsPagingSource>) {
        pagingSources.collect { synchronized(trackedAdIds) { trackedAdIds.clear() } }
    }

    suspend fun trackFirstVisible(index: Int, ad: Ad) {
        if (synchronized(trackedAdIds) { trackedAdIds.add(ad.id) }) {
            tracker.trackEvent("recommended_ad_impression") {
                params["ad_id"] = ad.id
                params["position"] = index
            }
        }
    }
}
