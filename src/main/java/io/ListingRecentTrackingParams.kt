package io

import com.norravia.common.data.openapi.Ad
import tracking.TrackingScope

/* Event parameters of the home feed's recently viewed ads event (written from RecentAdsViewModel). */

/** The category of each shown ad, in list order. */
fun TrackingScope.addAdsDetails(ads: List<Ad>) {
    params["ads_categories"] = ads.map { it.category?.id }
}
