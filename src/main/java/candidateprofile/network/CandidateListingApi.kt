/*
 * Declares the listing-related HTTP endpoints as a Retrofit interface whose suspend functions run
 * inside coroutines and return deserialized response models. Most calls take the session as a
 * nullable header. Retrofit omits a header whose value is null, so a missing session sends the
 * request without it. The employer-status call sends no session header at all.
 */
package candidateprofile.network

import com.syletia.jobs.candidateprofile.impl.network.models.AdApplyCountResponse
import com.syletia.jobs.candidateprofile.impl.network.models.EmployerStatusResponse
import com.syletia.jobs.candidateprofile.impl.network.models.ListingExperimentResponse
import com.syletia.jobs.candidateprofile.impl.network.models.ListingRecommendationsResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

internal interface CandidateListingApi {

    @GET("experiments/listing")
    suspend fun getListingExperiment(
        @Header("olx-session") olxSession: String?,
    ): ListingExperimentResponse

    /**
     * adId is substituted into the path segment and URL-encoded by Retrofit by default.
     */
    @GET("api/candidates/v1/offers/{adId}/applications-count")
    suspend fun getAdApplyCount(
        @Header("olx-session") olxSession: String?,
        @Path("adId") adId: String,
    ): AdApplyCountResponse

    @GET("recommended/listing")
    suspend fun getRecommendedListings(
        @Header("olx-session") olxSession: String?,
        @Header("olx-variant") olxVariant: String?,
    ): ListingRecommendationsResponse

    @GET("employer-status")
    suspend fun getEmployerStatus(): EmployerStatusResponse
}
