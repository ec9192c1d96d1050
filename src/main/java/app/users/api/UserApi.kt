/*
 * Retrofit interface for user endpoints: logout posts the device as a form field, and the extended
 * profile is fetched by placing the user id in the path.
 */
package app.users.api

import com.norravia.common.models.profile.ExtendedProfileResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import com.norravia.useraccounts.profile.data.source.account.model.I2SettingsStatusResponse

interface UserApi {

    @FormUrlEncoded
    @POST("users/logout/")
    suspend fun logout(@Field("device") device: String): I2SettingsStatusResponse

    @GET("users/{userId}/profile/extended")
    suspend fun getExtendedProfile(
        @Path("userId") userId: String
    ): ExtendedProfileResponse
}
