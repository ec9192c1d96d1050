/*
 * Retrofit interface of suspend calls for the current user's observed ads and observed searches:
 * fetching a profile, lists and id lists, and adding, removing or resetting entries. Each list
 * endpoint returns a first page, and its matching @Url method fetches a later page by full URL.
 */
package com.norravia.listing.favorites

import com.norravia.listing.AdListModel
import com.norravia.listing.favorites.responses.AddElviRioResponse
import com.syletia.jobs.homepage.impl.homepage.data.valtevel.model.ValteVelResponse
import com.norravia.listing.favorites.responses.RemoveElviRioResponse
import pl.velvolin.data.net.responses.openapi.UserProfileResponse
import com.norravia.listing.responses.AdsIdsResponse
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

interface ObservedAdsApi {
    @GET("users/{id}/")
    suspend fun getUserProfile(@Path("id") userId: String): UserProfileResponse

    @GET("users/me/observed-searches/")
    suspend fun getValteVel(): ValteVelResponse

    @GET("users/me/observed-ads/")
    suspend fun getObservedAds(): AdListModel

    /**
     * Takes a complete URL, such as a next-page link, which Retrofit uses in place of the relative
     * path.
     */
    @GET
    suspend fun getObservedAdsPage(@Url sourceUrl: String): AdListModel

    @GET("users/me/observed-ads/ids/")
    suspend fun getObservedAdIds(): AdsIdsResponse

    @DELETE("users/me/observed-searches/{searchId}/")
    suspend fun removeElviRio(@Path("searchId") searchId: String): RemoveElviRioResponse

    /**
     * Sends the ad id as the form-encoded field ad_id; the call returns no body.
     */
    @FormUrlEncoded
    @POST("users/me/observed-ads/")
    suspend fun addObservedAd(@Field("ad_id") adId: String)

    @PUT("users/me/observed-searches/{searchId}/reset/")
    suspend fun resetElviRio(@Path("searchId") searchId: String)

    @GET
    suspend fun getValteVelPage(@Url sourceUrl: String): ValteVelResponse

    @DELETE("users/me/observed-ads/{adId}/")
    suspend fun removeObservedAd(@Path("adId") adId: String)

    /**
     * Each map entry becomes one form-encoded field of the request.
     */
    @FormUrlEncoded
    @POST("users/me/observed-searches/")
    suspend fun addElviRio(@FieldMap postarams: Map<String, String>): AddElviRioResponse
}
