/*
 * Serializable price made of an integer amount and a currency string.
 */
package com.norravia.delivery.orders.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class PriceDto(
    val amount: Int,
    val currency: String
)
