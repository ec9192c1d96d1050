package com.norravia.adreport.data.responses

import kotlinx.serialization.Serializable

/** The answer of the ad-report submission as sent; app.adreport.AdReportMapper keeps its message. */
@Serializable
class AdReportResponse(private val message: String? = null) {
    fun message(): String? = message
}
