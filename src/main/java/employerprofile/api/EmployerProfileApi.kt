/*
 * Declares Retrofit endpoints for an employer's public profile, the current user's observed
 * employers, and the employer's offer listings. The three offers calls hit the same path with
 * different defaults and response types. getJobOffersByUrl follows an absolute URL given by the
 * caller.
 */
package employerprofile.api

import com.norravia.listing.responses.AdListResponse
import com.syletia.jobs.employerprofile.joboffers.data.model.JobOffersMetadataResponse
import com.syletia.jobs.employerprofile.joboffers.data.model.JobOffersResponse
import com.syletia.jobs.employerprofile.publicprofile.data.model.EmployerResponse
import com.syletia.jobs.employerprofile.publicprofile.data.model.ObservedEmployersResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import retrofit2.Response

interface EmployerProfileApi {
    @GET("users/{id}/")
    suspend fun getEmployer(@Path("id") userId: String): EmployerResponse

    @GET("users/me/observed-searches/")
    suspend fun getObservedEmployers(): ObservedEmployersResponse

    @GET
    suspend fun getJobOffersByUrl(@Url url: String): Response<JobOffersResponse>

    @GET("offers/")
    suspend fun getEmployersOffers(
        @Query("category_id") categoryId: String,
        @Query("limit") limit: String = "5",
        @Query("user_id") employerId: String,
        @Query("sort_by") sortBy: String = "relevance:desc",
        @Query("facets") facets: String = """[{"field": "city", "fetchUrl": true, "fetchLabel": true}, {"field": "category_id_2", "fetchLabel": true}]""",
    ): AdListResponse

    @GET("offers/")
    suspend fun getEmployerFilteredOffers(
        @Query("category_id") categoryId: String,
        @Query("limit") limit: String = "25",
        @Query("user_id") employerId: String,
        @Query("query") searchPhrase: String? = null,
        @Query("facets") facets: String = """[{"field": "city", "fetchUrl": true, "fetchLabel": true}, {"field": "category_id_2", "fetchLabel": true}]""",
        @Query("city_id") locationId: String = "0",
        @Query("sort_by") sortBy: String = "relevance:desc",
    ): JobOffersResponse

    @GET("offers/")
    suspend fun getEmployerJobOffersMetadata(
        @Query("category_id") categoryId: String,
        @Query("limit") limit: String,
        @Query("user_id") employerId: String,
        @Query("query") searchPhrase: String? = null,
        @Query("facets") facets: String = """[{"field": "city", "fetchUrl": true, "fetchLabel": true}, {"field": "category_id_2", "fetchLabel": true}]""",
        @Query("city_id") locationId: String = "0",
        @Query("sort_by") sortBy: String = "relevance:desc",
    ): JobOffersMetadataResponse
}
