package com.norravia.common.location

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A place chosen in the location chooser (com.norravia.location): a region, a city or a district,
 * with the ids of the levels above it; returned to the chooser's caller under the "location" extra.
 * Written from its callers (the chooser's view models and screens); the service's keys are chosen
 * here, the code names none. The posting form's location (PostingLocationViewModel.onLocationResult) also
 * reads the city's and district's names and the point, as the form's fields hold them (text).
 * The map pick (LocationPickMapper) reads the shown area's top-left corner, the place's uuid and its
 * country; the search's location (LocationParametersUpdater) its distance.
 */
@Parcelize
@Serializable
data class Location(
    val name: String = "",
    @SerialName("id") val locationId: String? = null,
    @SerialName("parent_name") val parentName: String? = null,
    val description: String? = null,
    @SerialName("region_id") val regionId: String? = null,
    @SerialName("city_id") val cityId: String? = null,
    @SerialName("district_id") val districtId: String? = null,
    @SerialName("has_districts") val withDistricts: Boolean = false,
    @SerialName("selected") val isSelected: Boolean = false,
    @SerialName("city_name") val cityName: String? = null,
    @SerialName("district_name") val districtName: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    @SerialName("top_left_latitude") val topLeftLatitude: Double? = null,
    @SerialName("top_left_longitude") val topLeftLongitude: Double? = null,
    @SerialName("normalized_uuid") val normalizedUuid: String? = null,
    @SerialName("country_code") val countryCode: String? = null,
    @SerialName("country_name") val countryName: String? = null,
    val distance: String? = null,
) : Parcelable {

    fun hasDistricts(): Boolean = withDistricts

    /** What the profile's picker reads back (PersonalProfileActivity): the place's name, its city and its region. */
    fun locationName(): String = name

    fun address(): String? = cityId

    fun state(): String? = regionId
}
