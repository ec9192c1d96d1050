/*
 * Builds the info-icon view event from session and user properties, the VAS option and flow, and
 * sometimes listing-fee visibility.
 */
package pl.velvolin.tracker2

import com.syletia.olx.monetization.presentation.promote.PromoteHelper
import tracking.TrackingScope
import vastracking.setListingFeeVisible
import vastracking.setVasFlow
import vastracking.setVasOption

internal suspend fun TrackingScope.trackVasInfoIconView(
    vasOption: String?,
    vasFlow: String,
    listingFeeVisible: Boolean?,
) {
    addSessionProperties()
    addUserProperties()

    setVasOption(vasOption)
    setVasFlow(vasFlow)

    // Listing-fee visibility is recorded only outside promote flows, as judged by PromoteHelper.
    if (!PromoteHelper.isPromoteFlow(vasFlow)) {
        setListingFeeVisible(listingFeeVisible)
    }
}
