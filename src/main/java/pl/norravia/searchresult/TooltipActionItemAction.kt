/*
 * Sets the given tracking scope's event value to the chosen tooltip action's tracking value.
 */
package pl.norravia.searchresult

import tracking.TrackingScope

class TooltipActionItemAction(
    private val action: FavoriteSearchTooltipData.Action
): suspend (TrackingScope) -> Unit {
    override suspend operator fun invoke(scope: TrackingScope) {
        scope.run { eventValue(action.trackingValue()) }
    }
}
