/*
 * Declares Retrofit suspend calls for a given or the current user's profile, that user's offers,
 * an offer's limited phones and its suggested offers.
 */
package jobad.network

import com.norravia.listing.responses.AdListResponse
import com.syletia.jobs.ad.impl.jobad.data.aduser.model.JobAdUserProfileResponse
import com.syletia.jobs.ad.impl.jobad.data.phones.model.JobAdPhonesResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface JobAdApi {
    @GET("users/{id}/")
    suspend fun getUserProfile(@Path("id") userId: String): JobAdUserProfileResponse

    @GET("users/me/")
    suspend fun getCurrentUserProfile(): JobAdUserProfileResponse

    @GET("offers/?limit=40")
    suspend fun getAdList(@Query("user_id") userId: String): AdListResponse

    @GET("offers/{adId}/limited-phones")
    suspend fun getLimitedPhones(@Path("adId") adId: String): JobAdPhonesResponse

    @GET("offers/{adId}/suggested/")
    suspend fun getSuggestedAds(
        @Path("adId") adId: String, @Query("sl") sessionLong: String
    ): AdListResponse
}
