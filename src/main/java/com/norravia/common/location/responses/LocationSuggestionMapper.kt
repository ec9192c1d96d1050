/*
 * Turns a location suggestion response into a list of LocationSuggestion entries, one per item in
 * its data list. Each entry gets two display strings joined with ", ", with null or empty parts
 * dropped, plus coordinates and the district, region and city ids and names. A missing data list
 * gives an empty list.
 */
package com.norravia.common.location.responses

import com.norravia.common.location.LocationSuggestion

object LocationSuggestionMapper {

    fun mapResponse(response: LocationSuggestionResponse) : List<LocationSuggestion> {
       return mapItems(response)
    }

    fun mapItems(response: LocationSuggestionResponse): List<LocationSuggestion> {
        // A null data list falls through to the empty list at the end instead of throwing.
        return response.data?.map {
            val cityId = it.city?.id
            val cityName = it.city?.name ?: ""
            val label = filterNonEmpty(
                it.city?.name,
                it.district?.name
            ).joinToString(", ")

            val subLabel = filterNonEmpty(
                it.county?.name.takeIf { e -> e != it.city?.name },
                it.region?.name
            ).joinToString(", ")

            // District coordinates take priority; each axis falls back to the city's value on its
            // own.
            val longitude = it.district?.lon ?: it.city?.lon
            val latitude = it.district?.lat ?: it.city?.lat

            LocationSuggestion(
                label = subLabel,
                longitude = longitude,
                latitude = latitude,
                districtId = it.district?.id,
                districtName = it.district?.name,
                regionId = it.region?.id,
                regionName = it.region?.name,
                isIgnoreDistrict = true,
                cityId = cityId,
                cityName = cityName,
                labelPlace = label,
            )
        } ?: listOf()
    }

    /**
     * Keeps only non-null, non-empty strings, in argument order; the `!!` cannot fail because
     * nulls were filtered out just before.
     */
    fun filterNonEmpty(vararg text: String?): List<String> {
        return text.filter { it?.isNotEmpty() == true }.map { it!! }
    }
}
