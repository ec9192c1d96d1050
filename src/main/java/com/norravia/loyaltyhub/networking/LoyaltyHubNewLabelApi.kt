/*
 * Retrofit declaration of a suspending GET that puts the user id into the path and returns a
 * ServerResponse carrying NewBadgeData for the user.
 */
package com.norravia.loyaltyhub.networking

import com.norravia.delivery.sectionflow.ServerResponse
import com.norravia.loyaltyhub.model.optin.NewBadgeData
import retrofit2.http.GET
import retrofit2.http.Path

internal interface LoyaltyHubNewLabelApi {
    @GET("/loyalty-points/v1/flag/loyalty-hub-new-label-visible/users/{userId}")
    suspend fun fetchNewLabelVisible(
        @Path("userId") userId: String
    ): ServerResponse<NewBadgeData>
}
