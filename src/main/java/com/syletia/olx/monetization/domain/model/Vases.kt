package com.syletia.olx.monetization.domain.model

import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The promotions on offer for an ad (`vas-list/`), with the fields that the promote screen
 * (VasesViewModel, VasesFragment) reads: the single promotions, the bundles, the other products,
 * their prices and the journey's ids. JSON keys chosen.
 */
@Serializable
class Vases(
    val title: String = "",
    val currency: String = "",
    @SerialName("zone_id") val zoneId: String? = null,
    @SerialName("transaction_id") val transactionId: String? = null,
    @SerialName("session_id") val sessionId: String? = null,
    @SerialName("single_products") val singleProducts: List<Product2.SingleProduct> = emptyList(),
    val bundles: List<Product2.Bundle2> = emptyList(),
    val extras: List<Extra>? = null,
) {

    /** A price: an amount in a currency (the amount is sent as a decimal string). */
    @Serializable
    class Discount(
        @SerialName("amount") private val value: String = "0",
        val currency: String = "",
    ) {
        val amount: BigDecimal get() = BigDecimal(value)

        fun combine(other: Discount): Discount = Discount(amount.add(other.amount).toPlainString(), currency)

        companion object {
            fun of(currency: String): Discount = Discount("0", currency)
        }
    }

    /** An amount in a currency (formatPrice shows it). */
    class Money(val amount: BigDecimal, val currency: String)

    /** What an explanation sheet shows about a promotion. */
    @Serializable
    class Explanation(
        val title: String = "",
        val description: String? = null,
        val image: String? = null,
    )

    /** A product of the offer: a single promotion or a bundle. */
    sealed class Product2 {
        abstract val id: String
        abstract val title: String
        abstract val groupKey: String
        abstract val isDefault: Boolean
        abstract val discount: Discount?
        abstract val defaultDiscount: Discount
        abstract val sellerTakeRateProductId: String?
        abstract val pricePoint: BigDecimal?
        abstract val hasExpirationWarning: Boolean

        @Serializable
        data class SingleProduct(
            override val id: String,
            override val title: String = "",
            @SerialName("group_key") override val groupKey: String = "",
            @SerialName("is_default") override val isDefault: Boolean = false,
            override val discount: Discount? = null,
            @SerialName("price") override val defaultDiscount: Discount = Discount(),
            @SerialName("seller_take_rate_product_id") override val sellerTakeRateProductId: String? = null,
            @Transient override val pricePoint: BigDecimal? = null,
            @SerialName("has_expiration_warning") override val hasExpirationWarning: Boolean = false,
            val explanation: Explanation? = null,
        ) : Product2()

        @Serializable
        data class Bundle2(
            override val id: String,
            override val title: String = "",
            @SerialName("group_key") override val groupKey: String = "",
            @SerialName("is_default") override val isDefault: Boolean = false,
            override val discount: Discount? = null,
            @SerialName("price") override val defaultDiscount: Discount = Discount(),
            @SerialName("seller_take_rate_product_id") override val sellerTakeRateProductId: String? = null,
            @Transient override val pricePoint: BigDecimal? = null,
            @SerialName("has_expiration_warning") override val hasExpirationWarning: Boolean = false,
            val features: List<Feature2> = emptyList(),
            val promotion: String? = null,
        ) : Product2() {

            /** One promotion that the bundle includes. */
            @Serializable
            data class Feature2(
                val type: String,
                val title: String = "",
                val explanation: Explanation? = null,
            ) {
                val hasExplanation: Boolean get() = explanation != null
            }
        }
    }

    /** Another product of the offer (shown in its own section). */
    @Serializable
    class Extra(
        val id: String,
        val title: String = "",
        @SerialName("group_key") val groupKey: String = "",
    )
}
