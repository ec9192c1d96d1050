/*
 * Sends the tracking parameters built from a favourite-ad tooltip action through the given
 * tracking scope.
 */
package pl.velvolin.app.ad.fragment

import tracking.TrackingScope
import tracking.track
import pl.velvolin.app.ad.fragment.tooltip.FavoriteAdTooltipData

internal suspend fun TrackingScope.trackFavouriteTooltipAction(action: FavoriteAdTooltipData.Action) {
    track(action.trackingParams())
}
