/*
 * Retrofit interface that reads and updates the current user's notification definitions, using the
 * same endpoint path for both calls.
 */
package api.notifications

import com.norravia.useraccounts.profile.data.source.notifications.model.NotificationDefinitionResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT

interface NotificationsApi {

    @GET("users/me/notifications/")
    suspend fun fetchNotificationDefinitions(): NotificationDefinitionResponse

    /**
     * Each map entry is sent as one form-encoded field, and the call returns no body.
     */
    @PUT("users/me/notifications/")
    @FormUrlEncoded
    suspend fun updateNotificationDefinitions(@FieldMap postParams: Map<String, String>)
}
