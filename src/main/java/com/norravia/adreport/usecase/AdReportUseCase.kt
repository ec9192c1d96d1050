package com.norravia.adreport.usecase

import adreport.mapper.toAdReportRequest
import app.adreport.AdReportResult
import app.report.api.AdReportApi
import com.norravia.adreport.data.dto.AdReportInput

/** Sends a report; the answer's status tells whether it was taken. */
class AdReportUseCase(private val api: AdReportApi) {
    suspend fun report(input: AdReportInput): Result<AdReportResult> =
        runCatching { AdReportResult(api.submitAdReport(input.toAdReportRequest()).isSuccessful) }

    suspend operator fun invoke(input: AdReportInput): Result<AdReportResult> = report(input)
}
