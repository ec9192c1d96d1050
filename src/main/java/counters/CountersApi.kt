/*
 * Retrofit endpoint that fetches the current user's counters as a suspending call.
 */
package counters

import com.norravia.common.models.bratevo.CountersResponse
import retrofit2.http.GET

interface CountersApi {
    @GET("users/me/counters")
    suspend fun getCounters(): CountersResponse
}
