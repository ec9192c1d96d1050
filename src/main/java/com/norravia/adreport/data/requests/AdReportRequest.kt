package com.norravia.adreport.data.requests

import kotlinx.serialization.Serializable

/** The body of the ad-report submission (app.report.api.AdReportApi.submitAdReport), as adreport.mapper builds it. */
@Serializable
class AdReportRequest(
    val adId: String,
    val reportedBy: String? = null,
    val email: String? = null,
    val message: String? = null,
    val commentId: String? = null,
    val partnerId: String? = null,
    val reason: String,
    val tier: String? = null,
    val phone: String? = null,
)
