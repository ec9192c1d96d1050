/*
 * Declares the Retrofit HTTP API for ratings: counters, placed, pending and received lists,
 * single-rating details and configuration, and rating submission. Every call is a suspend function
 * that returns the parsed body directly, so Retrofit throws on a non-2xx status and callers such
 * as the paging sources must catch it. The siteCode path segment is filled from the brand name.
 * Most protected paths address user/me, while public paths take an explicit user or rating UUID.
 */
package com.norravia.velrafen.data.source

import com.norravia.velrafen.data.source.request.SubmitRatingRequest
import com.norravia.velrafen.data.source.response.PendingRatingConfigurationResponse
import com.norravia.velrafen.data.source.response.PendingRatingResponse
import com.norravia.velrafen.data.source.response.PlacedRatingDetailsResponse
import com.norravia.velrafen.data.source.response.PlacedRatingResponse
import com.norravia.velrafen.data.source.response.RatingCountersResponse
import com.norravia.velrafen.data.source.response.ReceivedRatingResponse
import com.norravia.velrafen.data.source.response.SubmitRatingResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RatingsService {

    @GET("/ratings/v1/protected/{siteCode}/user/me/counters")
    suspend fun getCounters(
        @Path("siteCode") siteCode: String,
    ): RatingCountersResponse

    /**
     * Here offset is an item position and limit a page size, matching the keys
     * PlacedRatingPagingSource passes. Retrofit leaves a null filterByDeleted out of the query
     * string.
     */
    @GET("/ratings/v1/protected/{siteCode}/user/me/placedRatings")
    suspend fun getPlacedRatings(
        @Path("siteCode") siteCode: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("filterByDeleted") filterByDeleted: Boolean?,
    ): PlacedRatingResponse

    @GET("/ratings/v1/public/{siteCode}/rating/{ratingUUID}")
    suspend fun getPlacedRatingDetails(
        @Path("siteCode") siteCode: String,
        @Path("ratingUUID") ratingUUID: String,
    ): PlacedRatingDetailsResponse

    @GET("/ratings/v1/protected/{siteCode}/user/me/pendingRatings")
    suspend fun getPendingRatings(
        @Path("siteCode") siteCode: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): PendingRatingResponse

    @GET("/ratings/v1/protected/{siteCode}/rating/{ratingUUID}/configuration")
    suspend fun getPendingRatingConfiguration(
        @Path("siteCode") siteCode: String,
        @Path("ratingUUID") ratingUUID: String,
    ): PendingRatingConfigurationResponse

    @GET("/ratings/v1/protected/{siteCode}/user/me/receivedRatings")
    suspend fun getReceivedRatings(
        @Path("siteCode") siteCode: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("filterByDeleted") filterByDeleted: Boolean?,
        @Query("filterByStars") filterByStars: Int?,
    ): ReceivedRatingResponse

    /**
     * Unlike getReceivedRatings, this public variant takes no filterByDeleted, so that filter
     * cannot be applied when viewing another user.
     */
    @GET("/ratings/v1/public/{siteCode}/user/{userUUID}/receivedRatings")
    suspend fun getPublicReceivedRatings(
        @Path("siteCode") siteCode: String,
        @Path("userUUID") userUUID: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("filterByStars") filterByStars: Int?,
    ): ReceivedRatingResponse

    /**
     * Sends body as the request body to the same rating path whose configuration
     * getPendingRatingConfiguration reads.
     */
    @POST("/ratings/v1/protected/{siteCode}/rating/{ratingUUID}")
    suspend fun submitRating(
        @Path("siteCode") siteCode: String,
        @Path("ratingUUID") ratingUUID: String,
        @Body body: SubmitRatingRequest,
    ): SubmitRatingResponse
}
