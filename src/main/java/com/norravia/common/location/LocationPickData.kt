package com.norravia.common.location

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The location a user picks on a map or from suggestions: its coordinates (null until a point is
 * picked), the ids of its city, district and region, its label, the radius of the shown area and the
 * map's zoom and circle type (the fields the location history's Location copies); the city's,
 * district's and region's names, and for a services property its accuracy, precision (pcc) and
 * whether the point is the exact address (PropertyLocationRequestBuilder, PostingLocationViewProviderImpl);
 * the map chooser (MapLocationChooserMapFragment) adds the place's type and how it was picked: 0 from a
 * suggestion, 1 on the map (a pin, drawn as an approximate 500 m area).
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
    var locationType: String? = null,
    var pickMode: Int? = null,
    var topLeftLatitude: Double? = null,
    var topLeftLongitude: Double? = null,
    var normalizedUuid: String? = null,
    var countryCode: String? = null,
    var countryName: String? = null,
) : Parcelable {
    fun isApproximate() = pickMode == 1

    /** The posting form's "accurate location" (PostingLocationViewModel): a point on the map, drawn as the 500 m area. */
    var isAccurate: Boolean
        get() = isApproximate()
        set(value) { pickMode = if (value) 1 else 0 }

    /** Takes every value of [other] (the posting form's one shared pick, PostingLocationViewModel). */
    fun update(other: LocationPickData) {
        setCoordinates(other.latitude, other.longitude)
        setIds(other.cityId, other.regionId, other.districtId)
        setNames(other.cityName, other.districtName, other.regionName)
        label = other.label; radius = other.radius; zoomLevel = other.zoomLevel; positionCircleType = other.positionCircleType
        accuracy = other.accuracy; pcc = other.pcc; isPropertyExactLocation = other.isPropertyExactLocation
        locationType = other.locationType; pickMode = other.pickMode
        updateArea(other.topLeftLatitude, other.topLeftLongitude, other.normalizedUuid)
        countryCode = other.countryCode; countryName = other.countryName
    }

    /** A place (its city) and a point on the map: what the chooser may return. */
    fun isComplete() = cityId != null && latitude != null && longitude != null

    fun clearAddress() {
        setIds(null, null, null)
        setNames(null, null, null)
        label = ""
        locationType = null
    }

    fun setIds(cityId: String?, regionId: String?, districtId: String?) {
        this.cityId = cityId
        this.regionId = regionId
        this.districtId = districtId
    }

    fun setCoordinates(latitude: Double?, longitude: Double?) {
        this.latitude = latitude
        this.longitude = longitude
    }

    /** The shown area's top-left corner and the place's uuid (LocationPickMapper). */
    fun updateArea(topLeftLatitude: Double?, topLeftLongitude: Double?, normalizedUuid: String?) {
        this.topLeftLatitude = topLeftLatitude
        this.topLeftLongitude = topLeftLongitude
        this.normalizedUuid = normalizedUuid
    }

    fun updateCountryCode(countryCode: String?) {
        this.countryCode = countryCode
    }

    fun updateCountryName(countryName: String?) {
        this.countryName = countryName
    }

    fun setNames(cityName: String?, districtName: String?, regionName: String?) {
        this.cityName = cityName
        this.districtName = districtName
        this.regionName = regionName
    }
}
