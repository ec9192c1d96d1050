/*
 * Retrofit service for the posting flow: requesting and checking SMS verification codes, loading
 * the current user, an offer's posting view and category suggestions, obtaining an apollo token,
 * and previewing, creating or updating offers. Paths are relative, so each resolves under the base
 * URL's path, and all calls are suspend functions that throw on failure.
 */
package com.syletia.posting

import com.syletia.olx.posting.OfferPosting
import com.syletia.posting.models.v1.AdsPostResponse
import com.syletia.posting.models.v1.ApolloTokenResponse
import com.norravia.common.category.chooser.data.CategorySuggestionsResponse
import com.norravia.phoneverification.impl.SmsVerificationCodeParam
import com.norravia.phoneverification.impl.SmsVerificationRequestParam
import com.norravia.phoneverification.impl.SmsVerificationResponse
import com.syletia.posting.models.v1.UserResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import kotlinx.serialization.json.JsonObject

interface PostingApi {
    @POST("user/smsverification/request")
    suspend fun requestSmsVerification(@Body param: SmsVerificationRequestParam): SmsVerificationResponse

    @POST("user/smsverification/verify")
    suspend fun verifySmsCode(@Body param: SmsVerificationCodeParam): SmsVerificationResponse

    @GET("users/me/")
    suspend fun getCurrentUser(): UserResponse

    @GET("offers/{adId}/posting-view/")
    suspend fun getOfferPosting(@Path("adId") adId: String): OfferPosting

    @GET("categories/suggestion/")
    suspend fun searchCategorySuggestions(@Query("q") query: String): CategorySuggestionsResponse

    @POST("apollo/token/")
    suspend fun getApolloToken(): ApolloTokenResponse

    /**
     * Uses the same JSON body and response type as postOffer; only the endpoint differs.
     */
    @POST("offers-preview/")
    suspend fun previewOffer(@Body params: JsonObject): AdsPostResponse

    @POST("offers/")
    suspend fun postOffer(@Body params: JsonObject): AdsPostResponse

    /**
     * No Postingid header is sent here, unlike CatalogueApi.updateOffer.
     */
    @PUT("offers/{adId}")
    suspend fun updateOffer(@Path("adId") adId: String, @Body params: JsonObject): AdsPostResponse
}
