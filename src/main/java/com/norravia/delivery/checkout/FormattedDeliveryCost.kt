/*
 * Holds the preformatted final and original delivery prices and an optional discount type.
 */
package com.norravia.delivery.checkout

import java.io.Serializable

data class FormattedDeliveryCost(
    val finalPrice: String,
    val originalPrice: String,
    val discountType: FormattedDiscountType? = null
) : Serializable
