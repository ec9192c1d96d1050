/*
 * Fetches ad counters with one GraphQL query through ApolloService and maps the per-status list
 * into AdCounters, turning any thrown exception, including a missing counters list, into a failed
 * Result.
 */
package com.norravia.myads.impl.counters

import com.norravia.myads.CountersQuery
import com.norravia.myads.impl.network.ApolloService
import com.norravia.myads.type.B2CAdStatus
import adcounters.AdCountersRepository
import counters.AdCounters

class AdsCountersRepositoryImpl(
    private val service: ApolloService
) : AdCountersRepository {

    override suspend fun getAdsCounters(): Result<AdCounters> = runCatching {
        val response = service.query(
            CountersQuery()
        )

        val counters = response.data?.b2c?.adCounters

        if (counters == null) {
            throw IllegalStateException("Failed to retrieve counters")
        }

        AdCounters(
            activeCount = countByStatus(counters, B2CAdStatus.ACTIVE),
            waitingCount = countByStatus(counters, B2CAdStatus.WAITING),
            unpaidCount = countByStatus(counters, B2CAdStatus.UNPAID),
            moderatedCount = countByStatus(counters, B2CAdStatus.MODERATED),
            unconfirmedCount = countByStatus(counters, B2CAdStatus.FINISHED)
        )
    }

    /**
     * Uses the first entry with the given status, and an absent status counts as 0; for example, a
     * list holding only ACTIVE with count 3 gives activeCount 3 and every other count 0.
     */
    private fun countByStatus(counters: List<CountersQuery.AdCounter>, status: B2CAdStatus) =
        counters.firstOrNull { it.status == status }?.count ?: 0
}
