package com.norravia.adreport.usecase

import app.report.api.AdReportApi
import com.norravia.adreport.data.model.AdReportReasonModel

/**
 * Loads the report reasons of the site [siteCode] for the experiment [variant]; the last loaded
 * ones are kept for IsUserDataCollectionRequiredUseCase.
 */
class AdReasonRetrievalUseCase(
    private val api: AdReportApi,
    private val siteCode: String,
    private val variant: String,
) {
    @Volatile
    var lastReasons: AdReportReasonModel? = null
        private set

    suspend operator fun invoke(): Result<AdReportReasonModel> =
        runCatching { api.fetchReasons(siteCode, variant) }.onSuccess { lastReasons = it }

    suspend fun getReasons(): Result<AdReportReasonModel> = invoke()
}
