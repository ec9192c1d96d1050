/*
 * Fetches the user's DAC7 tax status from the API and turns it into a Dac7StatusModel. fetch
 * checks a feature flag first, parses the raw status string and decides whether a notification
 * applies. It then passes everything to buildResult, which also rewrites the form URL when a
 * second flag is on.
 */
package com.norravia.useraccounts.dac7

import app.dac7.Dac7Api
import com.norravia.useraccounts.dac7.remote.Dac7StatusResponse
import core.util.FeatureFlagHelper

class GetDac7StatusUseCaseImpl(
    private val dac7Api: Dac7Api,
    private val featureFlagHelper: FeatureFlagHelper
) : Dac7DataSource {

    override suspend fun fetch(): Dac7StatusModel {
        // With the flag off, no request is made and the model reports UNKNOWN with no
        // notification.
        if (!featureFlagHelper.matches("EDU2R-6049")) {
            return Dac7StatusModel(
                isNotificationAvailable = false,
                status = Dac7Status.UNKNOWN
            )
        }

        val response = dac7Api.fetchTaxStatus()
        val status = parseStatus(response.data.status.value)
        // Only TAX_OBLIGATION_IS_NOT_NEEDED and UNKNOWN leave the notification off.
        val isNotificationAvailable = status in listOf(
            Dac7Status.TAX_OBLIGATION_WAS_NOT_SUBMITTED,
            Dac7Status.TAX_OBLIGATION_WAS_SUBMITTED,
            Dac7Status.TAX_OBLIGATION_IS_REQUIRED,
            Dac7Status.TAX_OBLIGATION_IS_OPTIONAL,
        )

        return buildResult(response, isNotificationAvailable, status)
    }

    private fun toMobileUrl(url: String?): String? =
        if (featureFlagHelper.matches("TXBB-171")) {
            url?.replace("//www.", "//m.")
        } else {
            url
        }

    /**
     * Matching is exact and case-sensitive, so "tax_obligation_is_required" or any unlisted value
     * maps to UNKNOWN.
     */
    private fun parseStatus(status: String): Dac7Status = when (status) {
        "TAX_OBLIGATION_IS_NOT_NEEDED" -> Dac7Status.TAX_OBLIGATION_IS_NOT_NEEDED
        "TAX_OBLIGATION_WAS_SUBMITTED" -> Dac7Status.TAX_OBLIGATION_WAS_SUBMITTED
        "TAX_OBLIGATION_IS_REQUIRED" -> Dac7Status.TAX_OBLIGATION_IS_REQUIRED
        "TAX_OBLIGATION_IS_OPTIONAL" -> Dac7Status.TAX_OBLIGATION_IS_OPTIONAL
        "TAX_OBLIGATION_WAS_NOT_SUBMITTED" -> Dac7Status.TAX_OBLIGATION_WAS_NOT_SUBMITTED
        else -> Dac7Status.UNKNOWN
    }

    private fun buildResult(
        response: Dac7StatusResponse,
        isNotificationAvailable: Boolean,
        status: Dac7Status,
    ): Dac7StatusModel {
        val data = response.data
        return Dac7StatusModel(
            isNotificationAvailable = isNotificationAvailable,
            status = status,
            createdDate = data.status.createdDate,
            modificationDate = data.status.modificationDate,
            expirationDate = data.status.expirationDate,
            formUrl = toMobileUrl(data.status.formUrl),
            dac7InfoArticleUrl = data.articles.dac7InfoArticleUrl,
            cookieManagerInfoArticleUrl = data.articles.cookieManagerInfoArticleUrl
        )
    }
}
