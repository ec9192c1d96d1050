/*
 * Serializable pairing of a required product with an optional parcel that defaults to null when
 * absent.
 */
package com.norravia.delivery.orders.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class FulfillmentDto(
    val product: ProductDto,
    val parcel: ParcelDto? = null
)
