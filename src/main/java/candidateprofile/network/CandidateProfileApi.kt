/*
 * Declares the signed-in user's profile endpoints for notification settings and the active CV as
 * suspend Retrofit calls.
 */
package candidateprofile.network

import com.norravia.common.network.EmptyResponse
import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.CpCvResponse
import com.syletia.jobs.candidateprofile.impl.network.models.NotificationsSettings
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import okhttp3.MultipartBody
import okhttp3.ResponseBody

interface CandidateProfileApi {

    /**
     * Each map entry is sent as one form-encoded field, and the result is returned as an unparsed
     * body.
     */
    @FormUrlEncoded
    @PUT("users/me/notifications")
    suspend fun updateNotificationsSettings(
        @FieldMap postParams: Map<String, String>
    ): ResponseBody

    @GET("users/me/notifications")
    suspend fun getNotificationsSettings(): NotificationsSettings

    @Multipart
    @POST("users/me/cvs/")
    suspend fun uploadCv(@Part file: MultipartBody.Part): CpCvResponse

    @DELETE("users/me/cvs/active/")
    suspend fun deleteActiveCv(): EmptyResponse
}
