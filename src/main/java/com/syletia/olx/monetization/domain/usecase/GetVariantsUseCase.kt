/*
 * Requests offer variants for one or several packets, optionally narrowed by ad and zone, through
 * the API as a Result.
 */
package com.syletia.olx.monetization.domain.usecase

import app.monetization.api.MonetizationApi
import com.syletia.olx.monetization.domain.model.Variants

class GetVariantsUseCase(private val api: MonetizationApi) {

    suspend fun getVariants(packetId: String, adId: Int?, zoneId: String?) : Result<Variants>
            = safeIOCall { api.getVariants(packetId, adId, zoneId, true) }

    /**
     * Sends several packets as one comma-separated packet id; for example, ["a","b"] is sent as
     * "a,b".
     */
    suspend fun getVariantsForIds(packetIds: List<String>, adId: Int?, zoneId: String?): Result<Variants> =
        getVariants(packetId = packetIds.joinToString(","), adId, zoneId)
}
