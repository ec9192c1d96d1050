/* Stand-in for the Places SDK's Kotlin extensions (places-ktx; see api/Places.kt). */
package com.google.android.libraries.places.ktx.api.net

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient

/**
 * Calls the client at once without suspending, while places-ktx awaits the SDK's Task.
 */
suspend fun PlacesClient.awaitFetchPlace(
    placeId: String,
    placeFields: List<Place.Field>,
    actions: FetchPlaceRequest.Builder.() -> Unit = {},
): FetchPlaceResponse = fetchPlace(FetchPlaceRequest.Builder(placeId, placeFields).apply(actions).build())

suspend fun PlacesClient.awaitFindAutocompletePredictions(
    actions: FindAutocompletePredictionsRequest.Builder.() -> Unit,
): FindAutocompletePredictionsResponse =
    findAutocompletePredictions(FindAutocompletePredictionsRequest.Builder().apply(actions).build())
