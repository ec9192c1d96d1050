package com.syletia.olx.monetization.domain.provider

import com.syletia.olx.monetization.domain.model.ActivateStatus

/** Activates or extends an ad (the activate and extend screens); written from its callers and AdActionsProviderImpl. */
interface AdActionsProvider {
    suspend fun activateAd(adId: Int): Result<ActivateStatus>

    suspend fun extendAd(adId: Int): Result<ActivateStatus>
}
