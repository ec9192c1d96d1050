/*
 * Retrofit endpoints for the employer's GDPR posting settings and for the GDPR components of one
 * job offer, whose id goes in the path.
 */
package employerprofile.api

import com.syletia.jobs.employerprofile.gdpr.data.model.EmployerGdprResponse
import com.syletia.jobs.employerprofile.gdpr.data.model.JobOfferGdprResponse
import retrofit2.http.GET
import retrofit2.http.Path

internal interface GdprApi {
    @GET("posting/settings")
    suspend fun getEmployerGdprSettings(): EmployerGdprResponse

    @GET("posting/components/{adId}")
    suspend fun getJobOfferGdprComponents(@Path("adId") id: String): JobOfferGdprResponse
}
