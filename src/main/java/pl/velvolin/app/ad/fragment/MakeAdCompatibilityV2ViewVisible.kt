/*
 * Adds the ad view model's tracking parameters to the given tracking scope through AdAnalytics.
 */
package pl.velvolin.app.ad.fragment

import analytics.AdAnalytics
import tracking.TrackingScope

internal fun AdFragment.makeAdCompatibilityV2ViewVisible(scope: TrackingScope) {
    AdAnalytics.addAdParams(scope, adViewModel.adTrackingParams())
}
