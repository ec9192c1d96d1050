/* Stand-in for the Places SDK's client (see api/Places.kt): it knows no places. */
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompletePrediction

interface PlacesClient {
    fun fetchPlace(request: FetchPlaceRequest): FetchPlaceResponse

    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): FindAutocompletePredictionsResponse

    object Empty : PlacesClient {
        /**
         * Throws at once, while the Places SDK returns a Task that fails.
         */
        override fun fetchPlace(request: FetchPlaceRequest): FetchPlaceResponse =
            throw IllegalStateException("Place not found: ${request.placeId}")

        override fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest) =
            FindAutocompletePredictionsResponse(emptyList<AutocompletePrediction>())
    }
}
