/*
 * Fetches report reasons from ReportUserApi for the given locale and client id.
 */
package com.norravia.blockreport.impl.report

import report.api.ReportUserApi

class ReportingRepository(private val reportingApiService: ReportUserApi) {
    suspend fun submitReport(locale: String, clientId: String) =
        reportingApiService.getReportReasons(locale, clientId)
}
