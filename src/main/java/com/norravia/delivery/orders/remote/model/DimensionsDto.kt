/*
 * Serializable holder for three integer dimensions, x, y and z, all required when decoded.
 */
package com.norravia.delivery.orders.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class DimensionsDto(
    val x: Int,
    val y: Int,
    val z: Int
)
