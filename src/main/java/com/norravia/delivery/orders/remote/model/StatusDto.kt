/*
 * Serializable status with name and type; a missing deadline decodes as null.
 */
package com.norravia.delivery.orders.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class StatusDto(
    val name: String,
    val type: String,
    val deadline: DeadlineDto? = null
)
