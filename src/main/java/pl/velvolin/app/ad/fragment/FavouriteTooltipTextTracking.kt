/*
 * Sends the tracking parameters built from favourite-ad tooltip data through the given tracking
 * scope.
 */
package pl.velvolin.app.ad.fragment

import tracking.TrackingScope
import tracking.track
import pl.velvolin.app.ad.fragment.tooltip.FavoriteAdTooltipData

internal suspend fun TrackingScope.trackFavouriteTooltipText(data: FavoriteAdTooltipData) {
    track(data.trackingParams())
}
