package ar

import com.norravia.common.models.bratevo.CountersResponse
import com.norravia.common.models.bratevo.OrderCounters

/** The account's counters and order counters (BrateVoModuleDataProvider reads them from its caches). */
interface CountersDataProvider {
    suspend fun getCounters(): CountersResponse.Counters?

    suspend fun getOrderCounters(): OrderCounters
}
