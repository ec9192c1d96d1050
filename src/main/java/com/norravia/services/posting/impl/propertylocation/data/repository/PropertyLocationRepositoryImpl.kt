/*
 * Looks up location data for a posting. It reverse-geocodes a coordinate to at most one address,
 * gets area suggestions from the location chooser service, fetches one Google Places place with a
 * fixed set of fields, and gets autocomplete predictions that the converter maps. Each method
 * wraps its work in runCatching, so errors come back as a failed Result instead of being thrown.
 * The methods keep no state of their own and share only the injected clients, so they can be
 * called in any order.
 */
package com.norravia.services.posting.impl.propertylocation.data.repository

import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.ktx.api.net.awaitFetchPlace
import com.google.android.libraries.places.ktx.api.net.awaitFindAutocompletePredictions
import com.norravia.common.location.LocationSuggestions
import com.norravia.location.LocationChooserService
import app.location.selection.PlaceDetails
import propertylocation.mapping.PropertyLocationConverter
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class PropertyLocationRepositoryImpl(
    private val placesClient: PlacesClient,
    private val locationChooserService: LocationChooserService,
    private val geocoder: Geocoder,
    private val propertyLocationMapper: PropertyLocationConverter,
) : PropertyLocationRepository {

    override suspend fun getLocationAddress(
        latLng: LatLng,
    ): Result<Address?> = runCatching {
        // From API 33 the listener-based geocoding call is used; older versions fall back to the
        // blocking call, which runs on the caller's thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            suspendCoroutine { continuation ->
                geocoder.getFromLocation(
                    latLng.latitude,
                    latLng.longitude,
                    1,
                    object : Geocoder.GeocodeListener {
                        override fun onGeocode(addresses: MutableList<Address>) {
                            // An empty list resumes with null, so "no address found" is a success
                            // holding null rather than a failure.
                            continuation.resume(addresses.firstOrNull())
                        }

                        override fun onError(errorMessage: String?) {
                            // Wrapping the listener error in IOException lets runCatching turn it
                            // into a failed Result.
                            continuation.resumeWithException(IOException(errorMessage))
                        }
                    }
                )
            }
        } else {
            // A null list from the old API also ends as a null address.
            @Suppress("DEPRECATION")
            geocoder.getFromLocation(
                latLng.latitude,
                latLng.longitude,
                1
            )?.firstOrNull()
        }
    }

    override suspend fun getLocationSuggestions(
        query: String,
        latLng: LatLng?,
    ): Result<LocationSuggestions> = runCatching {
        // With no latLng both coordinates are sent as null.
        locationChooserService.getAreas(
            text = query,
            source = "posting",
            cityLongitude = latLng?.longitude,
            cityLatitude = latLng?.latitude,
        )
    }

    override suspend fun getPlace(placeDetails: PlaceDetails): Result<Place> = runCatching {
        // Only these fields are requested from the Places API.
        val placeFields = listOf(
            Place.Field.ADDRESS,
            Place.Field.ADDRESS_COMPONENTS,
            Place.Field.ID,
            Place.Field.LAT_LNG,
            Place.Field.NAME,
        )

        placesClient.awaitFetchPlace(
            placeDetails.googlePlacesId,
            placeFields,
        ).place
    }

    override suspend fun getPlacesAutocompleted(query: String) =
        runCatching {
            val response = placesClient.awaitFindAutocompletePredictions {
                setQuery(query)
            }

            // Mapping runs inside runCatching, so an exception from the mapper also becomes a
            // failed Result.
            propertyLocationMapper.mapPredictions(response.autocompletePredictions)
        }

    companion object
}
