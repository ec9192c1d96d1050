/*
 * Retrofit service for catalogue title search and for creating or replacing offers from raw JSON
 * bodies; a null postingId leaves the Postingid header out.
 */
package com.syletia.posting

import com.syletia.olx.posting.models.SuggestionResponse
import com.syletia.posting.models.v1.AdsPostResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import kotlinx.serialization.json.JsonObject

interface CatalogueApi {
    /**
     * The leading slash resolves this path at the host root, ignoring any path in the base URL.
     */
    @GET("/catalogue")
    suspend fun searchCatalogue(
        @Query("title") title: String
    ): List<SuggestionResponse>

    @POST("api/v1/offers")
    suspend fun postOffer(
        @Body params: JsonObject,
        @Header("Postingid") postingId: String?,
    ): AdsPostResponse

    @PUT("api/v1/offers/{adId}")
    suspend fun updateOffer(
        @Path("adId") adId: String,
        @Body params: JsonObject,
        @Header("Postingid") postingId: String?,
    ): AdsPostResponse
}
