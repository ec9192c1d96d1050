/*
 * Holds a chosen city with its map position and optional district and region identifiers and
 * names.
 */
package app.location.selection

import com.google.android.gms.maps.model.LatLng

data class CityDistrictAutocomplete(
    val cityId: Int,
    val cityName: String,
    val cityDistrictLatLng: LatLng,
    val districtId: Int?,
    val districtName: String?,
    val regionId: Int?,
    val regionName: String?,
)
