package com.norravia.delivery.orders.overview

import androidx.annotation.StringRes
import app.drawable.StringResources

/** The bulk actions the overview offers on several orders at once, with their labels. */
enum class BulkOrdersOption(@StringRes val labelResId: Int) {
    ManageNewOrders(StringResources.dlv_dop_manage_new_orders),
    ManageOrdersAwaitingShipping(StringResources.dlv_dop_manage_orders_awaiting_shipping),
}
