package com.norravia.adreport.data.model

import kotlinx.serialization.Serializable

/**
 * The answer of the ad-report submission (app.report.api.AdReportApi.submitAdReport).
 * Its compiled user, that interface, reads no field of it, so it declares none.
 */
@Serializable
class AdReportModel
