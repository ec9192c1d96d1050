/* Stand-in for the Places SDK's requests and responses (see api/Places.kt). */
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place

class FetchPlaceRequest(val placeId: String, val placeFields: List<Place.Field>) {
    /**
     * Built here through its own constructor; the Places SDK hands out this builder through
     * FetchPlaceRequest.builder(placeId, fields) instead.
     */
    class Builder(private val placeId: String, private val placeFields: List<Place.Field>) {
        fun build() = FetchPlaceRequest(placeId, placeFields)
    }
}

class FetchPlaceResponse(val place: Place)

class FindAutocompletePredictionsRequest(val query: String?) {
    class Builder {
        private var query: String? = null
        fun setQuery(query: String?): Builder = apply { this.query = query }
        fun build() = FindAutocompletePredictionsRequest(query)
    }
}

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>)
