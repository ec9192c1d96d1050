/*
 * Declares Retrofit suspend endpoints for the signed-in user's profile, extended profile, contact
 * details and wallet summary, relative to the client's base URL. Methods returning a bare body
 * throw on non-2xx responses, while the two PUTs return Response so callers can inspect status and
 * error bodies themselves.
 */
package profile

import com.norravia.common.models.profile.ExtendedProfileResponse
import com.norravia.useraccounts.profile.data.source.userprofile.remote.model.ContactDetailsResponse
import com.norravia.useraccounts.profile.data.source.userprofile.remote.model.UpdateBaseProfileResponse
import com.norravia.useraccounts.profile.data.source.userprofile.remote.model.UserProfileResponse
import pl.velvolin.data.net.responses.UserWalletResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface UserProfileApi {
    @GET("users/me/")
    suspend fun getUserProfile(): UserProfileResponse

    @GET("users/{userId}/profile/extended")
    suspend fun getExtendedProfile(
        @Path("userId") userId: String
    ): ExtendedProfileResponse

    @FormUrlEncoded
    @PUT("users/{id}/profile/")
    suspend fun updateBaseProfile(
        @Path("id") userId: String,
        @Field("name") name: String,
        @Field("show_photo") showPhoto: Int
    ): Response<UpdateBaseProfileResponse>

    @GET("users/{id}/contact-details/")
    suspend fun getContactDetails(
        @Path("id") userId: String
    ): ContactDetailsResponse

    @FormUrlEncoded
    @PUT("users/{id}/contact-details/")
    suspend fun updateContactDetails(
        @Path("id") userId: String,
        @Field("person") name: String,
        @Field("phone") phone: String,
        @Field("city_id") cityId: String?,
        @Field("district_id") districtId: String?,
        @Field("autocomplete_contact_details") autoCompleteContactDetails: Boolean,
        @Field("hide_user_ads") hideUserAds: Boolean
    ): Response<ContactDetailsResponse>

    @GET("users/me/wallet/summary/")
    suspend fun getWalletSummary(): UserWalletResponse
}
