/*
 * Declares the Retrofit endpoints of the notification hub service: a paged notification list, the
 * filter list, the new-notification count and a per-notification attribute update. Retrofit
 * generates the implementation, and each call is a suspend function.
 */
package com.syletia.comms.notificationhub.core.network

import com.syletia.comms.notificationhub.core.network.entity.NotificationEntity
import com.syletia.comms.notificationhub.core.network.entity.NotificationsFilterEntity
import com.syletia.comms.notificationhub.core.network.request.UpdateNotificationRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface NotificationHubApi {
    /**
     * Pages by count: q is how many items to return, lsid is the id of the last item already
     * fetched, and filter narrows the list to one filter tag.
     */
    @GET("/api/v1/notifications")
    suspend fun getNotifications(
        @Query("q") amount: Int,
        @Query("lsid") lastFetchedItemId: String,
        @Query("filter") filterType: String,
    ): List<NotificationEntity>

    @GET("/api/v1/filters")
    suspend fun getFilters(): List<NotificationsFilterEntity>

    @GET("/api/v1/notifications/newNotificationCount")
    suspend fun getNewNotificationCount(): Int

    @POST("/api/v1/notifications/{id}/attribute")
    suspend fun updateAttribute(
        @Path("id") notificationId: String,
        @Body request: UpdateNotificationRequest,
    )
}
