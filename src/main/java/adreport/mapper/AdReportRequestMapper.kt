package adreport.mapper

import com.norravia.adreport.data.dto.AdReportInput
import com.norravia.adreport.data.requests.AdReportRequest

/**
 * Copies each field one to one; nothing is renamed or transformed.
 */
fun AdReportInput.toAdReportRequest() = AdReportRequest(
    adId = adId,
    reportedBy = reportedBy,
    email = email,
    message = message,
    commentId = commentId,
    partnerId = partnerId,
    reason = reason,
    tier = tier,
    phone = phone,
)
