package geo

import com.norravia.common.location.LocationSuggestion

/**
 * Looks up place suggestions for a typed query or a position. Written from its callers
 * (LocationSearchViewModel, PostingLocationViewModel): only the member they call.
 */
interface GeoEncoderService {
    suspend fun suggestLocations(
        query: String? = null,
        source: String? = null,
        latitude: Double? = null,
        longitude: Double? = null,
    ): List<LocationSuggestion>
}
