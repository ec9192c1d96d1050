/*
 * Reports CSATvas eligibility from the monetization API as a plain Boolean.
 */
package com.syletia.olx.monetization.domain.provider

import com.norravia.myads.BaseApplicationsBinding
import com.syletia.olx.monetization.domain.usecase.execute
import app.monetization.api.MonetizationApi

class CSATvasEligibilityProviderImpl(
    private val api: MonetizationApi
) : BaseApplicationsBinding {

    override suspend fun isCSATvasEligible(): Boolean {
        // A null response or a null flag gives false through == true, and a failed Result also
        // falls back to false.
        return execute { api.getCsatVasEligible()?.isEligible == true }.getOrDefault(false)
    }
}
