/*
 * Declares the Retrofit HTTP GET endpoints for listing data: offer search, result counts, fetching
 * a list from a full URL, an owner's flagged ads, shop profiles by owner id or subdomain, and shop
 * category facets. Retrofit builds the implementation, and every method is a suspend function, so
 * callers must run inside a coroutine.
 */
package app.listing.api

import com.norravia.listing.responses.AdListResponse
import com.norravia.listing.responses.AdsTotalResponse
import com.norravia.listing.shops.api.ShopProfileDto
import com.norravia.listing.shops.domain.models.ShopCategoryFacets
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface AdsApi {

    @GET("offers/")
    @Suppress("LongParameterList")
    suspend fun getOffers(
        @Query("user_id") userId: String,
        @Query("limit") limit: Int,
        @Query("query") query: String,
        @Query("category_id") category: String,
        @Query("sort_by") sortBy: String,
        @Query("owner_type") ownerType: String
    ): AdListResponse

    /**
     * Each map entry becomes its own query parameter, and facets is left off the request when it
     * is null.
     */
    @GET("offers/metadata/search/")
    suspend fun getAdsCount(
        @QueryMap options: Map<String, String>,
        @Query("facets") facets: String? = null
    ): AdsTotalResponse

    /**
     * The caller supplies the whole address, so a full URL here takes the place of the base URL.
     */
    @GET
    suspend fun getAdsByUrl(@Url sourceUrl: String): AdListResponse

    @GET("users/{owner_id}/ads/flagged")
    suspend fun getFlaggedAds(@Path("owner_id") ownerId: String): AdListResponse

    @GET("shop/")
    suspend fun getShopProfile(@Query("owner_id") ownerId: String): ShopProfileDto

    @GET("shop/{subdomain}")
    suspend fun getShopBySubdomain(@Path("subdomain") subdomain: String): ShopProfileDto

    /**
     * The fixed query asks for zero offers and a category facet of up to 200 entries; user_id is
     * added to it, and query or owner_type is dropped when null.
     */
    @GET("offers/?limit=0&facets=" + "[{\"field\":\"category\",\"limit\":200}]")
    suspend fun getShopCategories(
        @Query("user_id") ownerId: String,
        @Query("query") query: String?,
        @Query("owner_type") ownerType: String?
    ): ShopCategoryFacets
}
