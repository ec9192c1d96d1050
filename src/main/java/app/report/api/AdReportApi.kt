package app.report.api

import com.norravia.adreport.data.model.AdReportModel
import com.norravia.adreport.data.model.AdReportReasonModel
import com.norravia.adreport.data.requests.AdReportRequest
import hj0.a_2
import hj0.f_2
import hj0.o_2
import hj0.t_2
import retrofit2.Response

/**
 * Both calls are suspending; fetchReasons throws on an error status, while submitAdReport returns
 * the raw Response so the caller checks the status.
 */
interface AdReportApi {
    // Fetch Ad Report Reasons
    @f_2("reasons")
    suspend fun fetchReasons(
        @t_2("siteCode") siteCode: String,
        @t_2("variant") variant: String,
    ): AdReportReasonModel

    // Submit Ad Report
    @o_2("ad-reports")
    suspend fun submitAdReport(@a_2 requestBody: AdReportRequest): Response<AdReportModel>
}
