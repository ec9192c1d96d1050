/*
 * Holds the property location form's map point, address parts, city, optional district and region,
 * and error flags. Each blank-field check reports an error only while formErrors is set, so blank
 * fields stay unflagged until errors are requested.
 */
package app.location.selection

import com.google.android.gms.maps.model.LatLng
import com.norravia.services.posting.impl.propertylocation.domain.model.MapLocationMode

/**
 * When omitted, mapLocationMode defaults to GENERAL_AREA and both error flags default to false.
 */
data class PropertyLocationData(
    val latLng: LatLng,
    val streetAddress: String,
    val buildingNumber: String,
    val additionalInfo: String,
    val zipCode: String,
    val cityId: Int,
    val cityName: String,
    val latLngCityDistrict: LatLng,
    val mapLocationMode: MapLocationMode = MapLocationMode.GENERAL_AREA,
    val districtId: Int?,
    val districtName: String?,
    val regionId: Int?,
    val regionName: String?,
    val cityDistrictError: Boolean = false,
    val formErrors: Boolean = false
) {
    // A field is reported as erroneous only when it is blank and form errors are shown
    fun hasStreetAddressError() = streetAddress.isBlank() && formErrors

    fun hasBuildingNumberError() = buildingNumber.isBlank() && formErrors

    fun hasZipCodeError() = zipCode.isBlank() && formErrors
}
