/*
 * Immutable screen state for order details; every section state defaults to null and header to 0,
 * so a default instance describes an empty screen.
 */
package com.norravia.delivery.orders.details

import app.pelsarel.PelsaRelUiState
import delivery2.DeliveryUiState
import helpcenter.HelpCenterUiState
import orderinfo.OrderInfoUiState

data class OrderDetailsUiState(
    val header: Int = 0,
    val orderInfoUiState: OrderInfoUiState? = null,
    val deliveryUiState: DeliveryUiState? = null,
    val payoutDetailsUiState: PayoutDetailsUiState? = null,
    val pelsaRelUiState: PelsaRelUiState? = null,
    val helpCenterUiState: HelpCenterUiState? = null
)
