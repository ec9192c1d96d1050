/*
 * Holds a map position together with its address, city, district and region details.
 */
package com.norravia.services.posting.impl.propertylocation.ui.locationmap

import com.google.android.gms.maps.model.LatLng

data class PropertyLocationMapData(
    val mapLatLng: LatLng,
    val currentCityDistrictId: String,
    val streetAddress: String?,
    val buildingNumber: String?,
    val zipCode: String?,
    val cityId: Int,
    val cityName: String,
    val latLngCityDistrict: LatLng,
    val districtId: Int?,
    val districtName: String?,
    val regionId: Int?,
    val regionName: String?,
) {
    /**
     * Concatenates the ids without a separator: cityId 12 and districtId 5 give "125". A null
     * districtId gives "12null".
     */
    val isCityDistrictChanged: Boolean get() = currentCityDistrictId != cityId.toString() + districtId.toString()

}
