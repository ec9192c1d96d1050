package adreport.mapper

import com.norravia.adreport.data.dto.AdReportInput
import com.norravia.adreport.data.requests.AdReportRequest

/**
 * Copies each field one to one; nothing is transformed. The reporter is the name given, the
 * message the user's text, the reason its key, the partner the site and the tier the reasons'
 * experiment variant; a report from the ad page names no comment and no phone.
 */
fun AdReportInput.toAdReportRequest() = AdReportRequest(
    adId = adId,
    reportedBy = name,
    email = email,
    message = userInput,
    commentId = null,
    partnerId = brand,
    reason = reasonPath,
    tier = variant,
    phone = null,
)
