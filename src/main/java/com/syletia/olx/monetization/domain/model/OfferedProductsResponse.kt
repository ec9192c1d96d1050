package com.syletia.olx.monetization.domain.model

import kotlinx.serialization.Serializable

/**
 * The offered packages as the offering service sends them (offering/offered-products/packages):
 * sections of product groups that name their products by id, the products, and an experiment.
 * OfferedProductsToRenderSerializer reshapes it for the screen. Written from that serializer's reads.
 */
@Serializable
data class OfferedProductsResponse(val offeredProducts: OfferedProducts) {

    @Serializable
    data class OfferedProducts(
        val sections: List<OfferedProductSection>,
        val products: List<OfferedProduct>,
        val experiment: Experiment? = null,
    ) {
        @Serializable
        data class OfferedProductSection(
            val id: String,
            val label: String,
            val description: String,
            val preselected: Boolean,
            val groups: List<ProductGroup>,
        ) {
            @Serializable
            data class ProductGroup(
                val id: String,
                val highlighted: Boolean,
                val preselected: Boolean,
                val label: String,
                val productIds: List<String>,
                val defaultProductId: String? = null,
            )
        }

        @Serializable
        data class OfferedProduct(val id: String, val capacity: Capacity) {
            @Serializable
            data class Capacity(val value: Int, val formatted: String)
        }

        @Serializable
        data class Experiment(val id: String, val area: Area, val variant: Int) {
            @Serializable
            enum class Area { SECTION, PRODUCT_GROUP }
        }
    }
}
