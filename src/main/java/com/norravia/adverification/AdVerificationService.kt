/*
 * Retrofit endpoint for an ad's SMS verification state; it returns the raw Response so callers
 * check the body themselves.
 */
package com.norravia.adverification

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.Response

interface AdVerificationService {
    @GET("offers/{adId}/sms-verification")
    suspend fun checkSmsVerificationStatus(@Path("adId") adId: Int): Response<AdVerificationResponse>
}
