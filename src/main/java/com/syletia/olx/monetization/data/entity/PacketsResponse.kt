/*
 * Models a JSON response for kotlinx.serialization: the root holds a data object, which lists
 * packets; each packet lists categories, which may nest one level of subcategories.
 */
package com.syletia.olx.monetization.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PacketsResponse(
    val data: Packages
) {

    @Serializable
    class Packages(
        val packages: List<Packet>
    ) {
        /**
         * Because megaPacketId and regionalPricing default to null, a packet still decodes when
         * mega_packet_id or regional_pricing is missing.
         */
        @Serializable
        class Packet(
            val id: String,
            val label: String,
            val categories: List<Category>,
            val type: String,
            @SerialName("mega_packet_id")
            val megaPacketId: String? = null,
            @SerialName("regional_pricing")
            val regionalPricing: Boolean? = null
        ) {
            /**
             * Decoding leaves categories null when the key is absent, which differs from an empty
             * list.
             */
            @Serializable
            class Category(
                val id: Int,
                val label: String,
                val categories: List<SubCategory>? = null
            ) {
                @Serializable
                class SubCategory(
                    val id: Int,
                    val label: String
                )
            }
        }
    }
}
