package pl.velvolin.logic.connection.services.restapi

import com.norravia.listing.AdListModel
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's REST service (Retrofit), built by ServiceModule.restApi.
 * It declares the calls of the ad page's sliders (AdSlidersViewModelImpl); the code gives no paths.
 */
interface RestApi {
    /** The seller's other ads. */
    @GET("users/{userId}/offers/")
    suspend fun getAdsFromSeller(@Path("userId") userId: String): AdListModel

    /** The ads recommended with an ad, for the user's session. */
    @GET("offers/{adId}/related/")
    suspend fun getRecommendedAds(@Path("adId") adId: String, @Query("sl") marketingId: String): AdListModel
}
