/*
 * Describes the JSON payload of a variants list for kotlinx.serialization: a list of variants plus
 * optional metadata, each variant carrying features, optional extended descriptions, pricing and
 * optional category and zone scoping. SerialName binds snake_case keys, and properties with a null
 * default may be absent while all others are required, so one missing required key fails the whole
 * decode.
 */
package com.syletia.olx.monetization.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import monetization.mapping.NegativePercentSerializer

@Serializable
class VariantsResponse(
    val data: List<VariantResponse>,
    val metadata: Metadata? = null,
) {
    /**
     * One purchasable variant; its id is read from the product_id key, not from id.
     */
    @Serializable
    class VariantResponse(
        @SerialName("product_id") val id: String,
        val type: String,
        @SerialName("packet_type") val packetType: String,
        val capacity: Int,
        val label: String,
        val duration: Int,
        @SerialName("ads_duration") val adsDuration: Int,
        val features: List<FeatureResponse>,
        @SerialName("features_extended_descriptions") val featureDescriptions: List<FeatureDescriptionResponse>? = null,
        val pricing: PricingResponse,
        val categories: List<Category>? = null,
        val zone: Zone? = null,
    ) {
        /**
         * Categories nest at most one level here, because subcategories carry no child list.
         */
        @Serializable
        class Category(
            val id: Int,
            val label: String,
            val categories: List<SubCategory>? = null,
        ) {
            @Serializable
            class SubCategory(
                val id: Int,
                val label: String,
            )
        }
        @Serializable
        class Zone(
            val id: String,
            val label: String,
        )
    }

    @Serializable
    class FeatureResponse(
        val key: String,
        val label: String,
        val visible: Boolean,
    )

    @Serializable
    class FeatureDescriptionResponse(
        val key: String,
        val title: String,
        val description: String,
        val benefits: List<String>,
        @SerialName("additional_info") val additionalInfo: String? = null,
    )

    @Serializable
    class PricingResponse(
        val total: PricingFormattedResponse,
        val unit: PricingFormattedResponse,
    ) {
        /**
         * Only regular is required; the discounted, take rate and historically lowest blocks are
         * decoded only when present, so readers must handle null.
         */
        @Serializable
        class PricingFormattedResponse(
            val regular: FormattedValueResponse,
            val discounted: DiscountedValueResponse? = null,
            @SerialName("take_rate") val takeRate: TakeRateValueResponse? = null,
            @SerialName("historically_lowest") val historicallyLowest: HistoricallyLowestValueResponse? = null,
        ) {
            /**
             * Display text and the Int raw amount are decoded independently and never checked
             * against each other.
             */
            @Serializable
            class FormattedValueResponse(
                val formatted: String,
                val raw: Int,
            )

            @Serializable
            class HistoricallyLowestValueResponse(
                val formatted: String,
                val raw: Int,
            )

            @Serializable
            class DiscountedValueResponse(
                val formatted: String,
                val raw: Int,
                @SerialName("discount_percentage") val discountPercentage: Int,
                @SerialName("discount_id") val discountId: String,
            )

            @Serializable
            class TakeRateValueResponse(
                val formatted: String,
                val raw: Int,
                @SerialName("percent_fee") val percentFee: String,
                @SerialName("discount_percentage")
                @Serializable(with = NegativePercentSerializer::class)
                val discountPercentage: String
            )
        }
    }
    /**
     * Only ad_title is required, and as a data class two instances with equal fields compare
     * equal.
     */
    @Serializable
    data class Metadata(
        @SerialName("ad_title") val adTitle: String,
        @SerialName("item_condition") val itemCondition: String? = null,
        @SerialName("category_id") val categoryId: String? = null,
    )
}
