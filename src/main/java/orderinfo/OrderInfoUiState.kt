/*
 * Holds an order together with the click handlers its info section calls.
 */
package orderinfo

import app.delivery.orders.Order

data class OrderInfoUiState(
    val order: Order,
    val onCopyOrderIdClick: (orderId: String) -> Unit,
    val onConfirmOrderClick: (orderId: String) -> Unit,
    val onRejectOrderClick: (orderId: String) -> Unit,
    val onDownloadLabelClick: () -> Unit
)
