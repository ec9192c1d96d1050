package com.norravia.adverification

import hj0.f_2
import hj0.s_2
import retrofit2.Response

interface AdVerificationService {
    /**
     * The adId value is substituted into the path segment of the same name.
     */
    @f_2("offers/{adId}/sms-verification")
    suspend fun checkSmsVerificationStatus(@s_2("adId") adId: Int): Response<AdVerificationResponse>
}
