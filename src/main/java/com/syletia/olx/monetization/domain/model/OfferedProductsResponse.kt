/*
 * Mirrors the offered-packages answer as nested serializable classes. A section holds product
 * groups, and a group names its products only by id in productIds, with an optional
 * defaultProductId; those ids refer to entries of the flat products list, so one product can sit
 * in several groups. Fields without a default must be present in the JSON, while defaulted ones
 * may be missing and take the shown value.
 */
package com.syletia.olx.monetization.domain.model

import com.syletia.olx.monetization.data.model.FeatureType
import kotlinx.serialization.Serializable

/**
 * The offered packages as the offering service sends them (offering/offered-products/packages):
 * sections of product groups that name their products by id, the products, and an experiment.
 * OfferedProductsToRenderSerializer reshapes it for the screen. Written from that serializer's reads.
 */
@Serializable
data class OfferedProductsResponse(val offeredProducts: OfferedProducts) {

    /**
     * sections and products are required; a missing experiment decodes as null.
     */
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

        /**
         * The fields after capacity are written from the offerings screen's reads (JSON keys chosen).
         */
        @Serializable
        data class OfferedProduct(
            val id: String,
            val capacity: Capacity,
            val type: String? = null,
            val label: String = "",
            val descriptions: List<String>? = null,
            val duration: Int? = null,
            val ctaLabel: String? = null,
            val tags: List<ProductTag>? = null,
            val price: Price = Price(),
            val note: Note? = null,
            val zone: Zone? = null,
            val benefits: List<Benefit> = emptyList(),
            val payInfo: PayInfo = PayInfo(),
            val tracking: Tracking? = null,
        ) {
            /**
             * The count comes both as a number in value and as display text in formatted, and both
             * are required.
             */
            @Serializable
            data class Capacity(val value: Int, val formatted: String)

            @Serializable
            data class ProductTag(val type: Type, val text: String) {
                /**
                 * Type has no default, so a tag whose type string is neither DISCOUNT nor
                 * HIGHLIGHT cannot be decoded.
                 */
                @Serializable
                enum class Type { DISCOUNT, HIGHLIGHT }
            }

            /**
             * All amounts stay strings as sent, so no arithmetic is done on them; a missing price
             * decodes to empty strings and no discount.
             */
            @Serializable
            data class Price(
                val value: String = "",
                val unitPrice: Amount = Amount(),
                val discountedPrice: Discounted? = null,
            ) {
                @Serializable
                data class Amount(val value: String = "")

                @Serializable
                data class Discounted(val originalPrice: Amount? = null, val formatted: String? = null, val percent: String? = null)
            }

            @Serializable
            data class Note(val type: Type, val text: String) {
                @Serializable
                enum class Type { OMNIBUS, OTHER }
            }

            @Serializable
            data class Zone(val id: String, val label: String)

            /**
             * featureType falls back to FeatureType.UNKNOWN and isBasic to true when the JSON
             * leaves them out, so a benefit sent with only code and title counts as a basic one of
             * unknown type.
             */
            @Serializable
            data class Benefit(
                val code: String,
                val title: String,
                val featureType: FeatureType = FeatureType.UNKNOWN,
                val isBasic: Boolean = true,
                val longDescription: String? = null,
                val priceVariants: List<String>? = null,
            )

            @Serializable
            data class PayInfo(val fGrossRevenue: String = "")

            @Serializable
            data class Tracking(val id: String)
        }

        @Serializable
        data class Experiment(val id: String, val area: Area, val variant: Int) {
            /**
             * Area names the part of the offer that the experiment concerns, and variant is the
             * number of the variant in use.
             */
            @Serializable
            enum class Area { SECTION, PRODUCT_GROUP, APPLICABLE_CATEGORIES, BENEFITS }
        }
    }
}
