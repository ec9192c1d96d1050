/*
 * Requests offer variants for a packet, optionally narrowed by ad and zone, and returns them as a
 * Result produced by safeIOCall.
 */
package com.syletia.olx.monetization.domain.usecase

import app.monetization.api.MonetizationApi
import com.syletia.olx.monetization.domain.model.Variants

internal class GetVariantsExperimentedUseCase(private val api: MonetizationApi, val middleSingleAdEnabled : Boolean) {

    suspend fun getExperimentedVariants(packetId: String, adId: Int?, zoneId: String?, showMiddleSingleAd: Boolean)
            : Result<Variants> = safeIOCall {
        // Turns the middle-single-ad flag into the API's version argument: true sends "v2", false
        // sends null.
        val version : String? = if (showMiddleSingleAd) "v2" else null
        api.getVariants(packetId, adId, zoneId, true, version)
    }
}
