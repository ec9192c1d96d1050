package com.norravia.adreport.data.model

import kotlinx.serialization.Serializable

/**
 * The report reasons (app.report.api.AdReportApi.fetchReasons), built by
 * app.adreport.AdReportReasonMapper as a tree of root reasons and the experiment variant.
 */
@Serializable
class AdReportReasonModel(
    val reasons: List<Reason>,
    val experiment: Experiment,
)
