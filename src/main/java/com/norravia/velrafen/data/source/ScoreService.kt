/*
 * Declares Retrofit score endpoints for the signed-in user's detailed score and for another user's
 * public score or details. Each returns a Retrofit Response, so a non-2xx status does not throw;
 * callers must check isSuccessful and read the body themselves.
 */
package com.norravia.velrafen.data.source

import com.norravia.velrafen.data.source.response.ScoreDetailsResponse
import com.norravia.velrafen.data.source.response.ScoreResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ScoreService {

    /**
     * includeDeletedRatings is always sent, because it is a non-null Boolean.
     */
    @GET("/ratings/v1/protected/{siteCode}/user/me/score/details")
    suspend fun getScoreDetails(
        @Path("siteCode") siteCode: String,
        @Query("includeDeletedRatings") includeDeletedRatings: Boolean,
    ): Response<ScoreDetailsResponse>

    @GET("/ratings/v1/public/{siteCode}/user/{userUUID}/score/details")
    suspend fun getPublicScoreDetails(
        @Path("siteCode") siteCode: String,
        @Path("userUUID") userUUID: String,
    ): Response<ScoreDetailsResponse>

    @GET("/ratings/v1/public/{siteCode}/user/{userUUID}/score")
    suspend fun getPublicScore(
        @Path("siteCode") siteCode: String,
        @Path("userUUID") userUuid: String,
    ): Response<ScoreResponse>
}
