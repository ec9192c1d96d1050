/*
 * Retrofit call sending a title and photo URL as JSON, with posting id and brand headers, to the
 * host-root predict path; it returns raw JSON.
 */
package com.syletia.posting

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import kotlinx.serialization.json.JsonObject

interface PredictionApi {
    @POST("/ads/predict")
    suspend fun predict(
        @Header("PostingID") postingId: String,
        @Header("Brand") brand: String,
        @Body titleAndPhotoUrl: JsonObject
    ): JsonObject
}
