/*
 * Retrofit declaration of the loyalty hub visibility check.
 */
package com.norravia.loyaltyhub.networking

import retrofit2.http.GET
import retrofit2.http.Path

internal interface LoyaltyHubVisibilityApi {

    /**
     * The method declares no return value, so callers learn only whether the request succeeded.
     */
    @GET("/loyalty-points/v1/flag/loyalty-hub-visible/users/{userId}")
    suspend fun fetchLoyaltyHubVisible(
        @Path("userId") userId: String
    )
}
