/*
 * Renders a paged list of orders in a lazy column. Each row pairs an order card with a checkbox
 * that animates in while the UI state's hasBulkOrdersError flag is set, and the list ends with a
 * loading item and, after a failed append, an error item. OrdersList sets padding and spacing and
 * hands row building to populateLazyColumn. Card taps and checkbox changes both go through the
 * handler functions, which use the same flag to choose between selecting and opening an order.
 */
package com.norravia.delivery.orders.overview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import delivery.orders.footer.orderCardWithActions
import com.norravia.design.components.OlxCheckbox
import app.delivery.orders.Order

@Composable
fun OrdersList(
    orders: LazyPagingItems<Order>,
    ordersOverviewState: OrdersOverviewUiState,
    handleLoadError: (LoadState.Error) -> Unit,
    onCopyOrderIdClick: (Order) -> Unit,
    onOrderSelected: (Order) -> Unit,
    onOrderClicked: (String, String) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        populateLazyColumn(orders,
            ordersOverviewState,
            onCopyOrderIdClick,
            onOrderSelected,
            onOrderClicked, handleLoadError
        )
    }
}

private fun LazyListScope.populateLazyColumn(
    orders: LazyPagingItems<Order>,
    ordersOverviewState: OrdersOverviewUiState,
    onCopyOrderIdClick: (Order) -> Unit,
    onOrderSelected: (Order) -> Unit,
    onOrderClicked: (String, String) -> Unit,
    handleLoadError: (LoadState.Error) -> Unit
) {
    // Indexing LazyPagingItems can trigger the next page load; a null entry is a not-yet-loaded
    // placeholder, and returning from the item lambda leaves that slot empty.
    items(orders.itemCount) { index ->
        val order = orders[index] ?: return@items

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
                .animateContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The checkbox is checked only when bulkOrdersState is BulkOrdersState.Enabled and its
            // selectedOrders contains this order; any other state yields null, and the == true
            // comparison turns that into false.
            AnimatedVisibility(
                ordersOverviewState.hasBulkOrdersError,
                content = {
                    OlxCheckbox(
                        checked = (ordersOverviewState.bulkOrdersState as?
                                BulkOrdersState.Enabled)?.selectedOrders?.contains(
                            order
                        ) == true,
                        onCheckedChange = { toggleSelection(onOrderSelected, order) },
                        modifier = Modifier.padding(8.dp)
                    )
                }
            )

            orderCardWithActions(
                order,
                { onCopyOrderIdClick(order) },
                { /* no-op */ },
                { /* no-op */ },
                { /* no-op */ },
                { /* no-op */ },
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // With the flag set, a card tap selects the order just like the checkbox
                        // does; otherwise it opens the order.
                        handleOrderClick(
                            ordersOverviewState,
                            onOrderSelected,
                            order,
                            onOrderClicked
                        )
                    }
            )
        }
    }

    // This item is always present, so the list keeps a trailing slot whose content is shown only
    // while append is Loading.
    item {
        AnimatedVisibility(
            orders.loadState.append == LoadState.Loading,
            content = OrdersListComposables.overviewLambda
        )
    }

    // The error item exists only while the append state is an Error.
    if (orders.loadState.append is LoadState.Error) {
        item {
            OverviewError(
                error = PageLoadError(onButtonClick = {
                    reportLoadError(handleLoadError, orders)
                }),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}


private fun reportLoadError(handleLoadError: (LoadState.Error) -> Unit, orders: LazyPagingItems<Order>) {
    // The append state is read when the button is pressed, not captured at composition, so the
    // callback gets the Error current at that moment.
    handleLoadError.invoke(orders.loadState.append as LoadState.Error)
}

// region handlers
private fun handleOrderClick(
    ordersOverviewState: OrdersOverviewUiState,
    onOrderSelected: (Order) -> Unit,
    order: Order,
    onOrderClicked: (String, String) -> Unit
) {
    // For example, with the flag clear, tapping an order with id "42" calls onOrderClicked with
    // the order type's enum name and "42".
    if (ordersOverviewState.hasBulkOrdersError) {
        onOrderSelected(order)
    } else {
        onOrderClicked(ordersOverviewState.getOrderType().name, order.id)
    }
}

// The checkbox toggles the selection regardless of its new checked value.
private fun toggleSelection(
    onOrderSelected: (Order) -> Unit,
    order: Order
) {
    // One callback serves both checking and unchecking, so the caller must decide whether the
    // order is added or removed.
    onOrderSelected(order)
}
// endregion
