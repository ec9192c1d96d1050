package adcounters

import counters.AdCounters

/** The signed-in user's ad counts by status. */
interface AdCountersRepository {
    suspend fun getAdsCounters(): Result<AdCounters>
}
