package geo

import com.norravia.common.location.LocationPickData
import com.norravia.common.location.LocationSuggestion

/** Fills the pick with the place of a chosen suggestion (written from LocationSearchFragment's call). */
fun mapPickData(pickData: LocationPickData, suggestion: LocationSuggestion) = with(suggestion) {
    pickData.setIds(cityId, regionId, districtId)
    pickData.setCoordinates(latitude, longitude)
    pickData.setNames(cityName, districtName, regionName)
    pickData.label = labelPlace.orEmpty()
    pickData.locationType = locationType
}
