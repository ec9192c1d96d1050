/*
 * Fetches zones for packet ids through the API, with failures returned as a Result by safeCall
 * instead of being thrown.
 */
package com.syletia.olx.monetization.domain.usecase

import app.monetization.api.MonetizationApi
import com.syletia.olx.monetization.domain.model.Zones

open class GetZonesUseCase(
    private val api: MonetizationApi
) {

    open suspend operator fun invoke(packetId: String, adId: Int?): Result<Zones> = safeCall {
        api.getZones(packetId, adId)
    }

    /**
     * Several ids are joined into one string, so [a, b] is sent as "a,b".
     */
    open suspend operator fun invoke(packetIds: List<String>, adId: Int?): Result<Zones> = invoke(
        packetIds.joinToString(","), adId
    )

}
