package com.norravia.delivery.orders.domain

/** The other side of an order: the buyer of a sale, the seller of a purchase. */
data class Trader(
    val id: String,
    val name: String?,
    val phone: String?,
    val type: TraderType,
)

/** What kind of trader the order's details show (OrderDetailsViewModel). */
enum class TraderType { Buyer, PrivateSeller, BusinessSeller, UndefinedSeller }
