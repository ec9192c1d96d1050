/*
 * Records the clicked ad's id on the given tracking scope through AdAnalytics.
 */
package pl.norravia.searchresult

import com.norravia.common.data.openapi.Ad
import analytics.AdAnalytics
import tracking.TrackingScope

internal suspend fun trackSellerLogoClick(scope: TrackingScope, ad: Ad) {
    AdAnalytics.setAdId(scope, ad.id)
}
