package com.norravia.adreport.data.model

import app.adreport.AdReportModelSerializer
import kotlinx.serialization.Serializable

/** The answer of the ad-report submission (app.report.api.AdReportApi.submitAdReport), read through AdReportResponse. */
@Serializable(with = AdReportModelSerializer::class)
class AdReportModel(val message: String?)
