/*
 * Builds order counters for the session's delivery type. Each of three types has its own source,
 * and any other type, or a null one, gives an empty OrderCounters.
 */
package com.norravia.bratevo.impl.data

import ar.UseCasesProvider
import com.norravia.common.enums.DeliveryType
import com.norravia.common.models.bratevo.OrderCounters
import tracking.TrackerSession
import extensions.orNull
import badges.UnifiedOrderCounterService
import java.util.Optional

class OrderCountersProvider constructor(
    private val deliveryType: TrackerSession<*>,
    private val useCasesProvider: UseCasesProvider,
    private val unifiedOrderCounterService: UnifiedOrderCounterService,
    private val legacyRoPendingOrders: Optional<suspend () -> Int>,
) {

    /**
     * Because the session value is cast to a nullable DeliveryType, a null value falls through to
     * the else branch.
     */
    suspend fun getCountersByDeliveryType() =
        when (deliveryType.get() as DeliveryType?) {
            DeliveryType.Ukraine -> getUkraineCounters()
            DeliveryType.Poland -> getUnifiedCounters()
            DeliveryType.Romania -> getRomaniaCounters()
            else -> OrderCounters()
        }

    /**
     * If no legacy supplier is present, the pending count is 0.
     */
    private suspend fun getRomaniaCounters() =
        OrderCounters(legacyRoPendingOrders.orNull()?.invoke() ?: 0)

    /**
     * If the use case result holds no value, the count is 0.
     */
    private suspend fun getUkraineCounters() =
        OrderCounters(useCasesProvider.getOrderCounterUseCase()().getOrNull() ?: 0)

    /**
     * Any exception from the unified service is caught here and replaced with empty counters.
     */
    private suspend fun getUnifiedCounters() = runCatching {
        unifiedOrderCounterService.getOrderCounters()
    }.getOrElse {
        OrderCounters()
    }
}
