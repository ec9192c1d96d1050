package app.analytics

import com.norravia.common.location.LocationPickData
import tracking.AnalyticsEvents
import tracking.TrackingScope

internal fun TrackingScope.setLocation(location: LocationPickData?) {
    // A null location sends no region, city or district.
    location?.let {
        AnalyticsEvents.putString(this, "region_id", location.regionId())
        AnalyticsEvents.putString(this, "city_id", location.cityId())
        AnalyticsEvents.putString(this, "district_id", location.districtId())
    }
}
