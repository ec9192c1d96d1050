/*
 * Serializable product with id and method; a missing title decodes as null.
 */
package com.norravia.delivery.orders.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductDto(
    val id: String,
    val method: String,
    val title: String? = null
)
