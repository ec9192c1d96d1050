/*
 * Serves counter queries from two service caches: getCounters returns only the counters field of
 * the cached counters response, and getOrderCounters returns the cached order counters as they
 * are.
 */
package com.norravia.bratevo.impl

import ar.CountersDataProvider
import com.norravia.common.models.bratevo.CountersResponse
import com.norravia.common.models.bratevo.OrderCounters
import com.norravia.bratevo.impl.data.cache.ServiceCache

class BrateVoModuleDataProvider(
    private val countersCache: ServiceCache<CountersResponse>,
    private val orderCountersCache: ServiceCache<OrderCounters>
) : CountersDataProvider {
    override suspend fun getCounters() = countersCache.getCachedResponse().counters
    override suspend fun getOrderCounters() = orderCountersCache.getCachedResponse()
}
