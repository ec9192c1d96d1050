/*
 * Sets the given scope's touch point page to "listing" for this click.
 */
package pl.norravia.searchresult

import tracking.TrackingScope

internal suspend fun trackSellerMoreAdsClick(scope: TrackingScope) {
    scope.setTouchPointPage("listing")
}
