/*
 * Fetches experiments for a packet, an experiment type and an optional ad id, returning only the
 * experiments part wrapped in a Result.
 */
package com.syletia.olx.monetization.domain.usecase

import com.syletia.olx.monetization.domain.model.ExperimentsResponse
import app.monetization.api.MonetizationApi

class GetExperimentsUseCase(private val api: MonetizationApi) {

    suspend operator fun invoke(
        packetId: String,
        experimentType: String,
        adId: Int?
    ): Result<ExperimentsResponse.Experiments?> {
        return execute { api.getExperiments(packetId, experimentType, adId).experiments }
    }
}
