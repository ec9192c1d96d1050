/*
 * Declares Retrofit calls to the oauth2/token endpoint as form-encoded POSTs: one exchanges an
 * authorization code with its PKCE code_verifier, the other trades a refresh token for new tokens.
 */
package app.auth

import com.norravia.auth.data.AuthTokenResponse

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthApi {

    /**
     * Suspends until the token response body is parsed and returns it directly.
     */
    @POST("oauth2/token")
    @FormUrlEncoded
    suspend fun exchangeCodeAsync(
        @Field("grant_type") grantType: String = "authorization_code",
        @Field("client_id") clientId: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("code") code: String?,
        @Field("code_verifier") code_verifier: String,
        @Field("st") st: String,
    ): AuthTokenResponse

    @POST("oauth2/token")
    @FormUrlEncoded
    fun refreshToken(
        @Field("grant_type") grantType: String = "refresh_token",
        @Field("client_id") clientId: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("refresh_token") refreshToken: String,
        @Field("st") trackerSession: String,
    ): Call<AuthTokenResponse>

    companion object
}
