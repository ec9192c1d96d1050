package com.norravia.location

import com.norravia.common.location.Location
import tracking.TrackingScope
import tracking.logEvent

/** Puts the chosen place's ids on the event (written from LocationChooserActivity's call). */
internal fun TrackingScope.trackLocation(location: Location) {
    logEvent("region_id" to location.regionId, "city_id" to location.cityId, "district_id" to location.districtId)
}
