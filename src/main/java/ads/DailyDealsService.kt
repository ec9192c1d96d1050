/*
 * Retrofit call that fetches daily deals, with the market and user id filled into the path
 * segments.
 */
package ads

import com.norravia.listing.AdListModel
import retrofit2.http.GET
import retrofit2.http.Path

interface DailyDealsService {

    @GET("daily-deals/v1/markets/{market}/users/{userId}/deals")
    suspend fun getDailyDeals(
        @Path(value = "market") market: String,
        @Path(value = "userId") userId: String
    ): AdListModel

}
