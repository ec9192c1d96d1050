package api

import com.norravia.listing.AdListModel
import com.norravia.listing.selleradcard.models.CategoryMetadataResponse
import com.norravia.listing.userads.response.UserAdsTotalResponse
import pl.velvolin.data.net.responses.openapi.UserProfileResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The listings service, as the feedback form and the search results read it. */
interface ListingApi {

    /** The ads with the given ids; each id is sent as a repeated ids[] query parameter. */
    @GET("offers/")
    suspend fun getAdsByIds(@Query("ids[]") ids: Array<String>): Response<AdListModel>

    /** A page of ads at a link a page gave (its next link). */
    @GET
    suspend fun getAds(@Url url: String): Response<AdListModel>

    /** The ads a search finds: its parameters as query parameters (path and header name chosen: the code gives none). */
    @GET("offers/")
    suspend fun fetchAds(
        @Query("page") page: Int?,
        @QueryMap bodyParameters: Map<String, String>,
        @Header("X-Tracker-Session") trackerSession: String?,
    ): Response<AdListModel>

    /** The same search on the service's older listing path (api/v1/offers/, chosen). */
    @GET("api/v1/offers/")
    suspend fun fetchAdsLegacy(
        @Query("page") page: Int?,
        @QueryMap bodyParameters: Map<String, String>,
        @Header("X-Tracker-Session") trackerSession: String?,
    ): Response<AdListModel>

    /** A seller's public profile (the seller card's details). */
    @GET("users/{id}/")
    suspend fun getUserProfile(@Path("id") userId: String): UserProfileResponse

    /** The counts of a seller's ads per category: the search count (AdsApi's offers/metadata/search/) for a seller, facets the JSON list of facets asked for. */
    @GET("offers/metadata/search/")
    suspend fun getCategoryMetadata(
        @Query("user_id") userId: String,
        @Query("facets") facets: String,
    ): CategoryMetadataResponse

    /** A seller's ads, the first page (UserAdsPagingSource; later pages follow the page's next link). */
    @GET("users/{id}/offers/")
    suspend fun getUserAds(@Path("id") userId: String): AdListModel

    /** How many ads a seller has, and the id of the user's saved search of them (path chosen: the search count's). */
    @GET("offers/metadata/search/")
    suspend fun getAdsTotal(@Query("user_id") userId: String): UserAdsTotalResponse
}
