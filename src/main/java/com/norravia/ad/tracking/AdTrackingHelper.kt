package com.norravia.ad.tracking

import com.norravia.common.data.openapi.Ad
import tracking.TrackingScope

/*
 * The gallery's ad-view parameters (nowhere in the tree; written from AdGalleryFragment's calls): the ad and its position
 * in the list it was opened from (what CurrentAdsController knows of it), and whether the ad is its seller's preview.
 */
object AdTrackingHelper {
    fun trackAdView(map: TrackingScope, data: Ad, trackingData: Int, isPreview: Boolean) {
        map.trackAdEvent(data, trackingData)
        map.params["is_preview"] = isPreview
    }
}
