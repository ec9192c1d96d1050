/*
 * Declares two form-encoded Retrofit calls for changing the password and starting an email change;
 * both return a Response wrapper, so a non-2xx reply reaches the caller as a status code and error
 * body instead of an exception.
 */
package app.account.api

import com.norravia.useraccounts.profile.data.source.account.model.ChangeMailResponse
import com.norravia.useraccounts.profile.data.source.account.model.ChangePasswordResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ChangeCredentialsApi {

    @FormUrlEncoded
    @POST("account/changepassword/")
    suspend fun changePassword(
        @Field("password") password: String,
        @Field("proposedPassword") proposedPassword: String,
    ): Response<ChangePasswordResponse>

    @FormUrlEncoded
    @POST("account/changeemail/start")
    suspend fun changeEmail(@Field("email") newEmail: String): Response<ChangeMailResponse>
}
