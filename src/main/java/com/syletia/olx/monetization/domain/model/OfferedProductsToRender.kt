/*
 * Holds what an offered-products screen needs to render: lists of capacities and product groups,
 * each paired with the index of its selected entry, plus the chosen product and the section
 * structure. The nested types carry generated serializers, while the outer class is encoded
 * through its own custom serializer.
 */
package com.syletia.olx.monetization.domain.model

import com.syletia.olx.monetization.domain.model.OfferedProductsResponse.OfferedProducts
import com.syletia.olx.monetization.domain.model.OfferedProductsResponse.OfferedProducts.OfferedProduct
import kotlinx.serialization.Serializable

/**
 * Encoding and decoding of this class go through OfferedProductsToRenderSerializer rather than
 * generated code.
 */
@Serializable(with = OfferedProductsToRenderSerializer::class)
data class OfferedProductsToRender(
    val experiment: OfferedProducts.Experiment?,
    val capacities: List<CapacityToRender>,
    val selectedCapacityIndex: Int,
    val productGroups: List<ProductGroupToRender>?,
    val selectedProductGroupIndex: Int,
    val product: OfferedProducts.OfferedProduct?,
    val screenStructure: OfferedProductSection?
) {
    @Serializable
    data class CapacityToRender(val value: Int, val formatted: String)

    @Serializable
    data class OfferedProductSection(
        val id: String,
        val label: String,
        val description: String,
        val preselected: Boolean,
        val groups: List<OfferedProductGroup>,
        val experimentedOn: Boolean
    ) {
        /**
         * When not passed, capacities come from the products as distinct and ascending values, so
         * capacities 5, 3, 5 give [3, 5] and a suggested capacity of 3; with no products and no
         * capacities passed, first() throws NoSuchElementException.
         */
        @Serializable
        data class OfferedProductGroup(
            val id: String,
            val highlighted: Boolean,
            val preselected: Boolean,
            val label: String,
            val offeredProducts: List<OfferedProduct>,
            val offeredProductsCapacities: List<Int> =
                offeredProducts.map { it.capacity.value }.distinct().sorted(),
            val suggestedAlternativeProductCapacity: Int = offeredProductsCapacities.first(),
            val defaultOfferedProduct: OfferedProduct?,
            val experimentedOn: Boolean
        )
    }

    @Serializable
    data class ProductGroupToRender(
        val label: String,
        val available: Boolean,
        val availableCapacities: List<Int>,
        val suggestedAlternativeProductCapacity: Int,
        val suggestedAlternativeProductCapacityIndex: Int,
        val experimentedOn: Boolean
    )
}
