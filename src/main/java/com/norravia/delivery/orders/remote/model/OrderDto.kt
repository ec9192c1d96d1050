/*
 * Serializable order model holding ids, creation time, status, items, actions and fulfillment,
 * plus optional payout, payment and parties.
 */
package com.norravia.delivery.orders.remote.model

import com.norravia.delivery.orders.domain.Action
import com.norravia.delivery.orders.domain.ActiveOrderDomain
import com.norravia.delivery.orders.domain.ArchivedOrderDomain
import com.norravia.delivery.orders.domain.Trader
import kotlinx.serialization.Serializable
import app.serialization.OffsetDateTimeSerializer
import java.time.OffsetDateTime

@Serializable
data class OrderDto(
    val id: String,
    val shortId: String,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val createdAt: OffsetDateTime,
    val status: StatusDto,
    val items: ItemsDto,
    val actions: List<Action>,
    val fulfillment: FulfillmentDto,
    val payout: PayoutDto? = null,
    val payment: PaymentDto? = null,
    @Serializable(with = ActiveOrderDomain::class)
    val buyer: Trader? = null,
    @Serializable(with = ArchivedOrderDomain::class)
    val seller: Trader? = null
)
