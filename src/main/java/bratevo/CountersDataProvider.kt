package bratevo

import com.norravia.common.models.bratevo.OrderCounters

/** The counters shown on the account tab. */
interface CountersDataProvider {
    suspend fun fetchCounters(): OrderCounters
}
