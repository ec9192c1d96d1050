/*
 * Describes the JSON shape of a location suggestion reply: a data list whose entries each hold up
 * to four optional named points.
 */
package com.norravia.common.location.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LocationSuggestionResponse(
    @SerialName("data")
    val data: List<Data>? = null

) {
    @Serializable
    class Data(
        val city: LocationPoint? = null,
        val region: LocationPoint? = null,
        val county: LocationPoint? = null,
        val district: LocationPoint? = null,
    )

    /**
     * Every field defaults to null, so keys missing from the JSON still decode.
     */
    @Serializable
    class LocationPoint(
        val id: String? = null,
        val name: String? = null,
        val lat: Double? = null,
        val lon: Double? = null
    )
}
