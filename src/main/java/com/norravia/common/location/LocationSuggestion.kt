package com.norravia.common.location

/**
 * A place offered while the user types a location: a city, or a district of it, with the region
 * and coordinates. [labelPlace] is the city and district text, [label] the county and region below it.
 * The suggestions answer gives no [radius] and no pins ([isApproximate]); [locationType] is "district" or "city".
 */
data class LocationSuggestion(
    val label: String? = null,
    val longitude: Double? = null,
    val latitude: Double? = null,
    val districtId: String? = null,
    val districtName: String? = null,
    val regionId: String? = null,
    val regionName: String? = null,
    val isIgnoreDistrict: Boolean = false,
    val cityId: String? = null,
    val cityName: String? = null,
    val labelPlace: String? = null,
    val radius: Long? = null,
    val isApproximate: Boolean = false,
) {
    val locationType: String get() = if (districtId != null) "district" else "city"
}
