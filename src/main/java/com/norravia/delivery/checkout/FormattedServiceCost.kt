/*
 * Holds the preformatted final and original service prices and an optional discount type.
 */
package com.norravia.delivery.checkout

import java.io.Serializable

data class FormattedServiceCost(
    val finalPrice: String,
    val originalPrice: String,
    val discountType: FormattedDiscountType? = null
) : Serializable
