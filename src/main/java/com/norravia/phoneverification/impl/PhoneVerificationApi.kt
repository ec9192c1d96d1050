/*
 * Retrofit service for SMS phone verification: one suspending POST asks for a code to be sent, and
 * the other submits that code for checking.
 */
package com.norravia.phoneverification.impl

import retrofit2.http.Body
import retrofit2.http.POST

internal interface PhoneVerificationApi {

    @POST("user/smsverification/request")
    suspend fun requestSmsCode(@Body param: SmsVerificationRequestParam): SmsVerificationResponse

    @POST("user/smsverification/verify")
    suspend fun verifySmsCode(@Body param: SmsVerificationCodeParam): SmsVerificationResponse
}
