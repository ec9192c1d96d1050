package com.norravia.delivery.orders.remote.model

import kotlinx.serialization.Serializable

/** The sales or purchases list (OrderOverviewApi), under "data". */
@Serializable
data class GetOrdersResponse(val data: OrdersDto)
