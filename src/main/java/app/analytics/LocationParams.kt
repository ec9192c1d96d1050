/*
 * Writes a picked location's region, city and district IDs; null location writes nothing.
 */
package app.analytics

import com.norravia.common.location.LocationPickData
import tracking.TrackingScope
import tracking.putString

internal fun TrackingScope.setLocation(location: LocationPickData?) {
    location?.let {
        putString("region_id", location.regionId)
        putString("city_id", location.cityId)
        putString("district_id", location.districtId)
    }
}
