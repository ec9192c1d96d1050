/*
 * Retrofit endpoint that fetches an offer's applications count, sending the session as a request
 * header.
 */
package jobad.network

import com.syletia.jobs.ad.impl.jobad.domain.addetails.model.AdApplyCountResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface AdApplyCountApi {
    @GET("api/candidates/v1/offers/{adId}/applications-count")
    suspend fun getApplyCount(
        @Header("olx-session") olxSession: String,
        @Path("adId") adId: String
    ): AdApplyCountResponse
}
