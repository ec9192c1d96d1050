/*
 * Suspend function object that adds the stored ad's parameters to the given tracking scope through
 * AdAnalytics.
 */
package pl.norravia.searchresult

import com.norravia.common.data.openapi.Ad
import analytics.AdAnalytics
import tracking.TrackingScope

class OpenAdDetailsAction(private val ad: Ad) : suspend (TrackingScope) -> Unit {
    override suspend operator fun invoke(scope: TrackingScope) {
        AdAnalytics.addAdParams(
            scope,
            ad
        )
    }

}
