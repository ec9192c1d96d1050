/*
 * Retrofit call that loads seller order counters from the badges endpoint.
 */
package badges

import com.norravia.common.models.bratevo.OrderCounters
import retrofit2.http.GET

interface SellerBadgesService {
    @GET("/badges/v1/seller")
    suspend fun getOrderCounters(): OrderCounters
}
