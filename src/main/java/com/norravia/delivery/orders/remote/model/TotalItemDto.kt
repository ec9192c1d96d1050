/*
 * Serializable item descriptor used by TotalDto, holding only one type string.
 */
package com.norravia.delivery.orders.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class TotalItemDto(
    val type: String
)
