package com.norravia.adreport.data.model

import app.adreport.AdReportReasonModelSerializer
import kotlinx.serialization.Serializable

/**
 * The report reasons (app.report.api.AdReportApi.fetchReasons), built by
 * app.adreport.AdReportReasonMapper as a tree of root reasons and the experiment variant.
 */
@Serializable(with = AdReportReasonModelSerializer::class)
class AdReportReasonModel(
    val reasons: List<Reason>,
    val experiment: Experiment,
)
