/*
 * Fetches one order from the sales or purchase endpoint picked by its type and maps it with
 * toOrder; any failure is reported to the bug tracker and returned as a failed Result.
 */
package com.norravia.delivery.orders.details

import com.norravia.common.util.BugTracker
import com.norravia.delivery.orders.domain.OrderType
import app.delivery.orders.Order
import app.delivery.orders.toOrder
import app.orders.OrderOverviewApi

class GetSingleOrderUseCase(
    private val ordersApi: OrderOverviewApi,
    private val bugTracker: BugTracker
) {
    suspend fun getOrder(id: String, type: OrderType): Result<Order> = runCatching {
        val order = when (type) {
            OrderType.SALES -> ordersApi.getSalesOrder(id).order
            OrderType.PURCHASES -> ordersApi.getPurchaseOrder(id).order
        }

        order.toOrder(type)
    }.onFailure { throwable ->
        bugTracker.report(throwable as Exception)
    }
}
