/*
 * Retrofit service for the form-encoded token endpoint. Each method returns an unexecuted Call
 * that the caller must run, and both send the device id in the X-Device-Id header.
 */
package app.auth.anonymous

import com.norravia.auth.anonymous.AnonymousAuthResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface AnonymousAuthApi {

    /**
     * The fields travel in the form body, and device_token carries whatever value the caller
     * passes as the device token.
     */
    @FormUrlEncoded
    @POST("token")
    fun requestAnonymousToken(
        @Header("X-Device-Id") deviceIdHeader: String,
        @Field("grant_type") grantType: String,
        @Field("device_id") deviceId: String,
        @Field("device_token") deviceToken: String,
        @Field("scope") scope: String
    ): Call<AnonymousAuthResponse>

    @FormUrlEncoded
    @POST("token")
    fun refreshAnonymousToken(
        @Header("X-Device-Id") deviceIdHeader: String,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
        @Field("scope") scope: String
    ): Call<AnonymousAuthResponse>

    companion object
}
