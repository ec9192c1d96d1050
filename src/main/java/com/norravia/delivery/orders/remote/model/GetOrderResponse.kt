package com.norravia.delivery.orders.remote.model

import kotlinx.serialization.Serializable

/** One sale or purchase (OrderOverviewApi), under "order" (GetSingleOrderUseCase reads it so). */
@Serializable
data class GetOrderResponse(val order: OrderDto)
