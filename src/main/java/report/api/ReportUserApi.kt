/*
 * Retrofit interface for user reporting: one call fetches the report reasons for a language and
 * site code, the other submits a report as the request body.
 */
package report.api

import com.norravia.blockreport.impl.data.ReportReason
import com.norravia.blockreport.impl.data.ReportUserRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ReportUserApi {
    @GET("users/reasons")
    suspend fun getReportReasons(
        @Query("lang") language: String,
        @Query("siteCode") siteCode: String,
    ): List<ReportReason>

    @POST("users/reports")
    suspend fun reportUser(
        @Body reportUserRequest: ReportUserRequest,
    )
}
