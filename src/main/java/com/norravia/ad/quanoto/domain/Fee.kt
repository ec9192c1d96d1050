/*
 * Holds an ad's formatted fee and item-plus-fee prices as a completed BtrResult.
 */
package com.norravia.ad.quanoto.domain

data class Fee(
    val adId: Int,
    val serviceFormattedPrice: String,
    val itemWithServiceFormattedPrice: String
) : BtrResult.Completed {
    companion object
}
