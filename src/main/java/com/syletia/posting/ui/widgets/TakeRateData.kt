/*
 * Holds a seller's item price, net price, take-rate amount and rate as text.
 */
package com.syletia.posting.ui.widgets

data class SellerTakeRateData(
    val itemPrice: String,
    val netPrice: String,
    val takeRatePrice: String,
    val takeRate: String
)
