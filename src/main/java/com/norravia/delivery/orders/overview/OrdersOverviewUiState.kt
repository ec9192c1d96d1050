/*
 * Holds the orders overview screen's state: a string resource id for the header, the order type
 * kept private behind a getter, a paged order stream that starts empty, and the bulk-selection
 * state. Two factories build the buying and selling variants.
 */
package com.norravia.delivery.orders.overview

import androidx.paging.PagingData
import com.norravia.delivery.orders.domain.OrderType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import app.drawable.StringResources
import app.delivery.orders.Order

data class OrdersOverviewUiState(
    val header: Int,
    private val orderType: OrderType,
    val orders: Flow<PagingData<Order>> = emptyFlow(),
    val bulkOrdersState: BulkOrdersState = BulkOrdersState.Disabled
) {
    /**
     * True only when bulk mode is enabled and selectedOrders is non-null. Because it is a body
     * property, each copy() recomputes it from the new bulkOrdersState.
     */
    val hasBulkOrdersError: Boolean =
        bulkOrdersState is BulkOrdersState.Enabled && bulkOrdersState.selectedOrders != null

    fun getOrderType() = orderType

    companion object {

        fun createBuyingState() =
            OrdersOverviewUiState(
                header = StringResources.dlv_dop_buying,
                orderType = OrderType.PURCHASES
            )

        fun createSellingState() =
            OrdersOverviewUiState(
                header = StringResources.dlv_dop_selling,
                orderType = OrderType.SALES
            )
    }
}
