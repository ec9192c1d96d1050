/*
 * Serializable time span given as an integer value and a unit string.
 */
package com.norravia.delivery.orders.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class TimeFrameDto(
    val value: Int,
    val unit: String
)
