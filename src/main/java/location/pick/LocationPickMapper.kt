/*
 * Copies a Location's name, area, coordinates and country fields into LocationPickData through its
 * update methods.
 */
package location.pick

import com.norravia.common.location.Location
import com.norravia.common.location.LocationPickData

fun LocationPickData.fillFromLocation(location: Location) {
    label = location.name
    updateArea(
        topLeftLatitude = location.topLeftLatitude,
        topLeftLongitude = location.topLeftLongitude,
        normalizedUuid = location.normalizedUuid
    )
    // Coordinates arrive as strings, and null or non-numeric text becomes a null coordinate
    // instead of throwing.
    setCoordinates(
        latitude = location.latitude?.toDoubleOrNull(),
        longitude = location.longitude?.toDoubleOrNull()
    )
    updateCountryCode(countryCode = location.countryCode)
    updateCountryName(countryName = location.countryName)
}
