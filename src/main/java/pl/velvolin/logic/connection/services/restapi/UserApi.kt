/*
 * Declares Retrofit suspend endpoints for user profiles, the wallet, search parameters, language,
 * startup configuration and anonymous-user merging. Retrofit generates the implementation and
 * resolves each relative path against its base URL. Every call except getSearchParameters throws
 * on a non-2xx status. getSearchParameters returns the raw Response so callers can check the
 * status and a possibly null body, and mergeAnonymousUser returns an unparsed ResponseBody.
 */
package pl.velvolin.logic.connection.services.restapi

import com.norravia.common.parameter.model.ParametersDefinitionsModel
import okhttp3.ResponseBody
import pl.norravia.base.data.EmptyResponse
import pl.velvolin.app.startup.response.StartupConfigResponse
import pl.velvolin.data.net.responses.UserWalletResponse
import pl.velvolin.data.net.responses.openapi.UserProfileResponse
import pl.velvolin.data.net.responses.openapi.UserProfilesListResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {

    @GET("users/me/")
    suspend fun getMyProfile(): UserProfileResponse

    @GET("users/me/wallet/summary/")
    suspend fun getMyWalletSummary(): UserWalletResponse

    @GET("offers/metadata/search-parameters-definitions")
    suspend fun getSearchParameters(
        @Query("hash") hash: String
    ): Response<ParametersDefinitionsModel?>

    @GET("users/{id}/")
    suspend fun getUserProfile(@Path("id") userId: String): UserProfileResponse

    @GET("users/")
    suspend fun getUserProfiles(
        @Query("user_ids[]") usersIds: Array<String?>?
    ): UserProfilesListResponse

    @DELETE("users/me/confirm/{hash}/")
    suspend fun confirmUser(@Path("hash") hash: String)

    @FormUrlEncoded
    @POST("account/changelanguage")
    suspend fun changeLanguage(@Field("language") language: String): EmptyResponse

    @GET("application/startup-configuration")
    suspend fun getStartupConfiguration(): StartupConfigResponse

    @FormUrlEncoded
    @POST("users/mergeanonymous/")
    suspend fun mergeAnonymousUser(
        @Field("device_token") deviceToken: String,
        @Field("device_id") deviceId: String
    ): ResponseBody
}
