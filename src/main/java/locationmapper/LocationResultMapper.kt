package locationmapper

import com.norravia.common.location.Location
import com.norravia.common.location.LocationPickData

/** Fills the posting form's pick with a place given as a Location (PostingLocationViewModel.onLocationResult). */
object LocationResultMapper {
    fun fill(pick: LocationPickData, location: Location) = with(location) {
        pick.setIds(cityId, regionId, districtId)
        pick.setCoordinates(latitude?.toDoubleOrNull(), longitude?.toDoubleOrNull())
        pick.setNames(cityName, districtName, null)
        pick.label = listOfNotNull(cityName, districtName).filter { it.isNotEmpty() }.joinToString(", ")
    }
}
