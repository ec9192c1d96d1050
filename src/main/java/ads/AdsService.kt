/*
 * Retrofit interface whose suspend calls load ad listings: search totals and offer pages from a
 * query map, observed ads, ads from a full URL, last-seen ads per session, and homescreen ads.
 * Each call stands alone with no shared state.
 */
package ads

import com.norravia.listing.AdListModel
import com.norravia.listing.responses.AdsTotalResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface AdsService {

    companion object

    @GET("offers/metadata/search/")
    suspend fun getAdsTotal(@QueryMap options: Map<String, String>): AdsTotalResponse

    @GET("offers/")
    suspend fun getOffers(
        @QueryMap options: Map<String, String>,
        @Query("sl") sessionLong: String,
        @Query("limit") pageSize: Int
    ): AdListModel

    @GET("users/me/observed-ads/")
    suspend fun getObservedAds(): AdListModel

    /**
     * The caller supplies the whole URL. The Response wrapper gives access to the status code as
     * well as the body.
     */
    @GET
    suspend fun getAdsByUrl(@Url sourceUrl: String): Response<AdListModel>

    @GET("last-seen/{sessionLong}")
    suspend fun getLastSeenAds(@Path("sessionLong") sessionLong: String): AdListModel

    /**
     * The limit of 40 is fixed in the path. Retrofit leaves out a null latitude, longitude or
     * userId.
     */
    @GET("homescreen/?limit=40")
    suspend fun getHomescreenAds(
        @Query("latitude") latitude: Double? = null,
        @Query("longitude") longitude: Double? = null,
        @Query("sl") sessionLong: String,
        @Query("user_id") userId: String?,
    ): AdListModel
}
