/*
 * Supplies VASes for the promote flow by passing the ad id and optional packet id to the
 * monetization API, with runUseCase producing the Result.
 */
package com.norravia.monetization

import app.monetization.api.MonetizationApi
import com.syletia.olx.monetization.domain.model.Vases
import com.syletia.olx.monetization.domain.usecase.runUseCase
import com.syletia.olx.monetization.presentation.promote.VasesProvider

class VasesProviderImpl(
    private val api: MonetizationApi
) : VasesProvider {

    /**
     * A null packetId is passed through to the API unchanged.
     */
    override suspend fun getVases(adId: Int, packetId: String?): Result<Vases> = runUseCase {
        api.getVases(
            adId = adId,
            packetId = packetId
        )
    }
}
