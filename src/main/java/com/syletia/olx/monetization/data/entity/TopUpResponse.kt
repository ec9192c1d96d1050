/*
 * Declares the top-up account list JSON as nested kotlinx.serialization classes, decoded as data,
 * then topupaccount_list, then one product entry each with pricing and an optional bonus.
 */
package com.syletia.olx.monetization.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TopUpResponse(
    val data: TopUpAccountListResponse
) {
    @Serializable
    class TopUpAccountListResponse(
        @SerialName("topupaccount_list") val topUpAccountList: List<TopUpAccountResponse>
    ) {
        /**
         * Fields without defaults must be present when decoding; a missing bonus_credits key
         * leaves bonus null.
         */
        @Serializable
        class TopUpAccountResponse(
            @SerialName("product_id") val id: String,
            val label: String,
            val pricing: TotalPriceResponse,
            val preselected: Boolean,
            @SerialName("bonus_credits") val bonus: BonusResponse? = null
        ) {
            @Serializable
            class BonusResponse(
                val value: FormattedValueResponse
            )
            /**
             * A missing discounted key decodes to null, leaving only the regular price.
             */
            @Serializable
            class TotalPriceResponse(
                val regular: FormattedValueResponse,
                val discounted: DiscountedValueResponse? = null
            ) {
                @Serializable
                class DiscountedValueResponse(
                    val formatted: String,
                    val raw: Int,
                    @SerialName("discount_percentage") val discountPercentage: Double
                )
            }

            /**
             * Pairs display text with an integer amount, shared by regular prices and bonus
             * values.
             */
            @Serializable
            class FormattedValueResponse(
                val formatted: String,
                val raw: Int
            )
        }
    }
}
