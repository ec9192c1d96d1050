/*
 * Pairs a list of single products with a mutable currently chosen one.
 */
package com.syletia.olx.monetization.presentation.promote

import com.syletia.olx.monetization.domain.model.Vases

data class VasOptions(
    val options: List<Vases.Product2.SingleProduct>,
    var current: Vases.Product2.SingleProduct
)
