package report.api

import com.norravia.blockreport.impl.data.ReportReason
import com.norravia.blockreport.impl.data.ReportUserRequest
import hj0.a_2
import hj0.f_2
import hj0.o_2
import hj0.t_2

/**
 * Both calls are suspend functions, so they must run from a coroutine.
 */
interface ReportUserApi {
    @f_2("users/reasons")
    suspend fun getReportReasons(
        @t_2("lang") language: String,
        @t_2("siteCode") siteCode: String,
    ): List<ReportReason>

    /**
     * Returns nothing; a failed report surfaces as an exception.
     */
    @o_2("users/reports")
    suspend fun reportUser(
        @a_2 reportUserRequest: ReportUserRequest,
    )
}
