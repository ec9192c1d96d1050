/*
 * Fetches a place for the given place details from the location repository and returns the
 * repository's result unchanged.
 */
package com.norravia.services.posting.impl.propertylocation.domain.usecase

import com.norravia.services.posting.impl.propertylocation.data.repository.PropertyLocationRepository
import app.location.selection.PlaceDetails

class GetPlaceUseCase(
    private val propertyLocationRepository: PropertyLocationRepository
) {
    suspend fun getPlace(place: PlaceDetails) = propertyLocationRepository.getPlace(place)
}
