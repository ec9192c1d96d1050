/*
 * Implements ad activation and extension by passing the ad id to the monetization API, with
 * runUseCase turning each call into a Result of ActivateStatus.
 */
package com.norravia.monetization

import app.monetization.api.MonetizationApi
import com.syletia.olx.monetization.domain.model.ActivateStatus
import com.syletia.olx.monetization.domain.provider.AdActionsProvider
import com.syletia.olx.monetization.domain.usecase.runUseCase

class AdActionsProviderImpl(
    private val api: MonetizationApi
) : AdActionsProvider {

    override suspend fun activateAd(adId: Int): Result<ActivateStatus> = runUseCase {
        api.activateOffer(adId = adId)
    }

    /**
     * Same shape as activateAd, but it calls the API's extend endpoint.
     */
    override suspend fun extendAd(adId: Int): Result<ActivateStatus> = runUseCase {
        api.extendOffer(adId = adId)
    }
}
