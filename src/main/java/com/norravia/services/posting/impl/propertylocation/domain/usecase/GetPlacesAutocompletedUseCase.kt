/*
 * Sends a text query to the location repository's autocompletion lookup and returns its result
 * unchanged.
 */
package com.norravia.services.posting.impl.propertylocation.domain.usecase

import com.norravia.services.posting.impl.propertylocation.data.repository.PropertyLocationRepository

class GetPlacesAutocompletedUseCase(private val propertyLocationRepository: PropertyLocationRepository) {
    /**
     * The query must be non-null and is passed on without trimming.
     */
    suspend fun getPlacesAutocompleted(query: String) = propertyLocationRepository.getPlacesAutocompleted(query)
}
