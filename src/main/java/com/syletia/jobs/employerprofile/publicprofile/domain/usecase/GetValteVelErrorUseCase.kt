/*
 * Turns the observed-ids state into a flow of its limit flag, giving one Boolean for each state
 * the data source emits.
 */
package com.syletia.jobs.employerprofile.publicprofile.domain.usecase

import com.norravia.listing.observed.ObservedAdsDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetValteVelErrorUseCase(
    private val valteVelManager: ObservedAdsDataSource
) {
    operator fun invoke(): Flow<Boolean> {
        return valteVelManager.observedIdsState.map { data ->
            data.limit
        }
    }
}
