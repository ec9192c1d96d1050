/*
 * Converts an ad-report response into the model, copying only its message.
 */
package app.adreport

import com.norravia.adreport.data.model.AdReportModel
import com.norravia.adreport.data.responses.AdReportResponse

internal fun AdReportResponse.toAdReportModel(): AdReportModel {
    return AdReportModel(
        message = message()
    )
}
