/*
 * Saves non-empty locations to recents, then emits every chosen location, empty or not, to the
 * selected-location flow.
 */
package com.norravia.location.viewmodels

import com.norravia.common.location.Location
import dk.LocationHelper

internal suspend fun LocationChooserViewModel.selectLocation(location: Location) {
    if (!LocationHelper.isEmptyLocation(location)) {
        getRecentLocationsDataStore().saveRecent(location)
    }
    getSelectedLocationFlow().emit(location)
}
