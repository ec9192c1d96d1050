package com.norravia.myads.impl.counters

import com.norravia.myads.CountersQuery
import com.norravia.myads.impl.network.ApolloService
import com.norravia.myads.type.B2CAdStatus
import tp.AdCounters
import tp.AdsCountersRepository

class AdsCountersRepositoryImpl(
    private val service: ApolloService
) : AdsCountersRepository {

    override suspend fun getAdsCounters(): Result<AdCounters> = runCatching {
        val response = service.query(
            CountersQuery()
        )

        val counters = response.data?.b2c?.adCounters

        // A missing response body or counter list becomes a failed Result through runCatching, not
        // all-zero counts.
        if (counters == null) {
            throw IllegalStateException("Failed to retrieve counters")
        }

        // Drafts are counted from UNPAID ads and denied from MODERATED ads.
        AdCounters(
            active = countByStatus(counters, B2CAdStatus.ACTIVE),
            pending = countByStatus(counters, B2CAdStatus.WAITING),
            drafts = countByStatus(counters, B2CAdStatus.UNPAID),
            denied = countByStatus(counters, B2CAdStatus.MODERATED),
            finished = countByStatus(counters, B2CAdStatus.FINISHED)
        )
    }

    /**
     * A status missing from the list counts as 0. With duplicate entries, only the first is used.
     */
    private fun countByStatus(counters: List<CountersQuery.AdCounter>, status: B2CAdStatus) =
        counters.firstOrNull { it.status == status }?.count ?: 0
}
