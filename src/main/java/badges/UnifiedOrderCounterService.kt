package badges

import com.norravia.common.models.bratevo.OrderCounters

/** The unified order counters (OrderCountersProvider's Poland counters). */
interface UnifiedOrderCounterService {
    suspend fun getOrderCounters(): OrderCounters
}
