package com.norravia.ad.quanoto.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer of the offer-cards endpoint (SyvoDexApi.fetchSyvoDex): a card for each asked ad that
 * has a buyer's fee, with the fee and the item's price with it, as formatted text (what Fee holds).
 */
@Serializable
class SyvoDexResponse(val data: List<Card> = emptyList()) {
    @Serializable
    class Card(val id: Int, @SerialName("service_fee") val serviceFee: String, @SerialName("total_price") val totalPrice: String)
}
