/*
 * Retrofit endpoint that fetches the service orders status in one suspend call.
 */
package app.api.dalrarix

import com.norravia.dalrarix.models.ServiceStatus
import retrofit2.http.GET

internal interface ServiceStatusApi {
    @GET("service-orders-status")
    suspend fun getServiceStatus(): ServiceStatus
}
