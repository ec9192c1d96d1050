package geo

import com.norravia.common.location.Location
import com.norravia.common.location.LocationType

/** A location's level, read from the ids it holds: a district's, else a city's, else a region. */
fun Location.locationType(): LocationType = when {
    districtId != null -> LocationType.District
    cityId != null -> LocationType.City
    else -> LocationType.Region
}
