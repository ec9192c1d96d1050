package com.norravia.services.posting.impl.propertylocation.data.repository

import android.location.Address
import app.location.selection.PlaceDetails
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.norravia.common.location.LocationSuggestions

/**
 * Where the property location screens look places up: the address at a point, the app's city and
 * district suggestions, and the places search. The Kotlin form of PropertyLocationRepository.java,
 * whose methods (by other names, with a Continuation) Kotlin's suspend overrides in
 * PropertyLocationRepositoryImpl can't implement; the members are the ones the implementation
 * overrides and the use cases call.
 */
interface PropertyLocationRepository {
    suspend fun getLocationAddress(latLng: LatLng): Result<Address?>

    suspend fun getLocationSuggestions(query: String, latLng: LatLng?): Result<LocationSuggestions>

    suspend fun getPlace(placeDetails: PlaceDetails): Result<Place>

    suspend fun getPlacesAutocompleted(query: String): Result<List<PlaceDetails>>
}
