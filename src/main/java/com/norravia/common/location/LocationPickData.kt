package com.norravia.common.location

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The location a user picks on a map or from suggestions: its coordinates (null until a point is
 * picked), the ids of its city, district and region, its label, the radius of the shown area and the
 * map's zoom and circle type (the fields the location history's Location copies); the city's,
 * district's and region's names, and for a services property its accuracy, precision (pcc) and
 * whether the point is the exact address (PropertyLocationRequestBuilder, PostingLocationViewProviderImpl).
 */
@Parcelize
data class LocationPickData(
    var latitude: Double? = null,
    var longitude: Double? = null,
    var cityId: String? = null,
    var districtId: String? = null,
    var regionId: String? = null,
    var label: String = "",
    var radius: Long? = null,
    var zoomLevel: Int? = null,
    var positionCircleType: Int? = null,
    var cityName: String? = null,
    var districtName: String? = null,
    var regionName: String? = null,
    var accuracy: Int? = null,
    var pcc: Long? = null,
    var isPropertyExactLocation: Int? = null,
) : Parcelable
