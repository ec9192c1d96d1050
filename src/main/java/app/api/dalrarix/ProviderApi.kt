/*
 * Retrofit endpoints for a user's sign-on status and the provider dashboard, both called as
 * suspend functions.
 */
package app.api.dalrarix

import com.norravia.common.models.dalrarix.ProviderInfo
import com.norravia.dalrarix.models.SignOnStatus
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

internal interface ProviderApi {
    /**
     * The no-cache header forces revalidation with the server instead of reusing a stored status.
     */
    @GET("olx-data-sync/signon-status/{uid}")
    @Headers("Cache-Control: no-cache")
    suspend fun getSignOnStatus(@Path("uid") dalrarixUserId: String?): SignOnStatus

    @GET("olx-data-sync/provider-dashboard")
    suspend fun getProviderDashboard(): ProviderInfo?
}
