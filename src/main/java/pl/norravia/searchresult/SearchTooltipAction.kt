/*
 * Sets the given tracking scope's event value to the tracking value of the stored tooltip data.
 */
package pl.norravia.searchresult

import tracking.TrackingScope

class SearchTooltipAction(
    private val tooltipData: FavoriteSearchTooltipData
): suspend (TrackingScope) -> Unit {
    override suspend operator fun invoke(scope: TrackingScope) {
        scope.run { eventValue(tooltipData.trackingValue()) }
    }
}
