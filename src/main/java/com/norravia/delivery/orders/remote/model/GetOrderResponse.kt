package com.norravia.delivery.orders.remote.model

import kotlinx.serialization.Serializable

/** One sale or purchase (OrderOverviewApi), under "data". */
@Serializable
data class GetOrderResponse(val data: OrderDto)
