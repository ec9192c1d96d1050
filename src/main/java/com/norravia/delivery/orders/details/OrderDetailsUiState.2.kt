/*
 * Holds one snapshot of the order details page: a string resource for the header and optional
 * state for each section, where null means the section is absent.
 */
package com.norravia.delivery.orders.details

import app.drawable.StringResources
import delivery2.DeliveryUiState
import helpcenter.HelpCenterUiState
import orderinfo.OrderInfoUiState
import payout.PayoutDetailsUiState
import app.pelsarel.PelsaRelUiState

/**
 * The defaults describe a page with only the standard header and no sections.
 */
data class OrderDetailsUiState(
    val header: Int = StringResources.dlv_order_details_header,

    val orderInfoUiState: OrderInfoUiState? = null,
    val deliveryUiState: DeliveryUiState? = null,
    val payoutDetailsUiState: PayoutDetailsUiState? = null,
    val pelsaRelUiState: PelsaRelUiState? = null,
    val helpCenterUiState: HelpCenterUiState? = null
)
