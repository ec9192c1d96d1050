/*
 * Retrofit endpoints for loading ad report reasons and submitting a report, with paths relative to
 * the client's base URL.
 */
package app.report.api

import com.norravia.adreport.data.model.AdReportModel
import com.norravia.adreport.data.model.AdReportReasonModel
import com.norravia.adreport.data.requests.AdReportRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AdReportApi {
    // Fetch Ad Report Reasons
    @GET("reasons")
    suspend fun fetchReasons(
        @Query("siteCode") siteCode: String,
        @Query("variant") variant: String,
    ): AdReportReasonModel

    // Submit Ad Report
    @POST("ad-reports")
    suspend fun submitAdReport(@Body requestBody: AdReportRequest): Response<AdReportModel>
}
