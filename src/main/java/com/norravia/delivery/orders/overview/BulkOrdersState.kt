/*
 * Models bulk order handling as either off, or on with optional lists of offered options, a chosen
 * option and picked orders, all null until set.
 */
package com.norravia.delivery.orders.overview

import app.delivery.orders.Order

sealed interface BulkOrdersState {
    data object Disabled : BulkOrdersState

    data class Enabled(
        val options: List<BulkOrdersOption>? = null,
        val selectedOption: BulkOrdersOption? = null,
        val selectedOrders: List<Order>? = null,
    ) : BulkOrdersState {
        companion object {
            /**
             * Offers the new-order and awaiting-shipping options with nothing selected; getDefault
             * returns this one shared instance.
             */
            private val defaultState = Enabled(
                options = listOf(
                    BulkOrdersOption.ManageNewOrders,
                    BulkOrdersOption.ManageOrdersAwaitingShipping,
                ),
            )
            private val emptyState = Enabled()

            fun getEmpty() = emptyState

            internal fun getDefault() = defaultState
        }
    }
}
