package com.norravia.adreport.data.model

import kotlinx.serialization.Serializable

/**
 * The report reasons (app.report.api.AdReportApi.fetchReasons).
 * Its compiled user, that interface, reads no field of it, so it declares none.
 */
@Serializable
class AdReportReasonModel
