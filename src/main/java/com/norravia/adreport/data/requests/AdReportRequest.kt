package com.norravia.adreport.data.requests

import kotlinx.serialization.Serializable

/**
 * The body of the ad-report submission (app.report.api.AdReportApi.submitAdReport).
 * Its compiled user, that interface, sets no field of it, so it declares none.
 */
@Serializable
class AdReportRequest
