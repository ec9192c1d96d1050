/*
 * Serializable price that carries an integer amount together with a currency string.
 */
package com.norravia.delivery.sectionflow

import kotlinx.serialization.Serializable

@Serializable
data class PriceResponse(
    val amount: Int,
    val currency: String,
)
