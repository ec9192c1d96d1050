/*
 * Passes city or district suggestion lookups straight through to the location repository.
 */
package com.norravia.services.posting.impl.propertylocation.domain.usecase

import com.google.android.gms.maps.model.LatLng
import com.norravia.services.posting.impl.propertylocation.data.repository.PropertyLocationRepository

class GetCityDistrictSuggestionsUseCase(
    private val propertyLocationRepository: PropertyLocationRepository
) {
    /**
     * A null query becomes an empty string before the call, while a null center is passed on as
     * is.
     */
    suspend fun getCityDistrictSuggestions(query: String?, centerLatLng: LatLng?) =
        propertyLocationRepository.getLocationSuggestions(query.orEmpty(), centerLatLng)
}
