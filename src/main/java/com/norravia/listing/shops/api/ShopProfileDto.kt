package com.norravia.listing.shops.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A shop (a business seller's page under its own subdomain) as shop/ and shop/{subdomain} send it. */
@Serializable
class ShopProfileDto(val data: Data) {

    @Serializable
    class Data(@SerialName("user_id") val userId: String)
}
