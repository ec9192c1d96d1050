/*
 * Sends a user report request to ReportUserApi by passing the request straight through, unchanged.
 */
package com.norravia.blockreport.impl.report

import com.norravia.blockreport.impl.data.ReportUserRequest
import report.api.ReportUserApi

class ReportUserUseCase(private val reportingApiService: ReportUserApi) {
    suspend fun sendReportRequest(request: ReportUserRequest) {
        reportingApiService.reportUser(request)
    }
}
