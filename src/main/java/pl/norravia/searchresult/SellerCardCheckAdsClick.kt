/*
 * Tracking extension that only sets the source to "business_popup".
 */
package pl.norravia.searchresult

import tracking.TrackingScope

fun TrackingScope.sellerCardCheckAdsClick() {
    setSource("business_popup")
}
