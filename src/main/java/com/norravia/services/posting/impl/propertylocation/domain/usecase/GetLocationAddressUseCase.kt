/*
 * Resolves an address for a map point by delegating to the location repository.
 */
package com.norravia.services.posting.impl.propertylocation.domain.usecase

import com.google.android.gms.maps.model.LatLng
import com.norravia.services.posting.impl.propertylocation.data.repository.PropertyLocationRepository

class GetLocationAddressUseCase(
    private val propertyLocationRepository: PropertyLocationRepository
) {
    /**
     * The center must be non-null, and the repository's result is returned unchanged.
     */
    suspend fun getLocationAddress(centerLatLng: LatLng) =
        propertyLocationRepository.getLocationAddress(centerLatLng)
}
