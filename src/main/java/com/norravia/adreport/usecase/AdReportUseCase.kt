package com.norravia.adreport.usecase

import adreport.mapper.toAdReportRequest
import app.adreport.AdReportResult
import app.report.api.AdReportApi
import com.norravia.adreport.data.dto.AdReportInput
import com.norravia.common.network.NetworkResponses.errorOrThrow

/**
 * Sends a report. A refused report fails with the server's field errors (FieldValidationException,
 * read by NetworkResponses.errorOrThrow), which the form shows.
 */
class AdReportUseCase(private val api: AdReportApi) {
    suspend fun report(input: AdReportInput): Result<AdReportResult> =
        runCatching { api.submitAdReport(input.toAdReportRequest()).errorOrThrow(); AdReportResult(true) }

    suspend operator fun invoke(input: AdReportInput): Result<AdReportResult> = report(input)
}
