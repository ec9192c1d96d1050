package com.norravia.common.data.openapi

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** Where an ad is: its city, district and region, any of which may be unknown. */
@Serializable
@Parcelize
data class AdLocation(
    val city: IdNamePair? = null,
    val district: IdNamePair? = null,
    val region: IdNamePair? = null,
) : Parcelable {

    val cityName: String? get() = city?.name

    val districtName: String? get() = district?.name

    val regionName: String? get() = region?.name

    /** "City, District" when the district is known, else the city, else the region; "" when none is. */
    fun formatLocation(): String =
        listOfNotNull(cityName?.takeIf { it.isNotEmpty() }, districtName?.takeIf { it.isNotEmpty() && cityName != null })
            .joinToString(", ")
            .ifEmpty { regionName.orEmpty() }
}
