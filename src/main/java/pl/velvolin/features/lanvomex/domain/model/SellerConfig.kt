package pl.velvolin.features.lanvomex.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What the delivery service asks a seller when posting an ad: per category, the default parcel
 * weight and the commissions by seller type ("private", "business"), the extra parameters (weight
 * selector, quantity checkboxes, stock radio), each limited to some categories or excluding others
 * (category ids as strings; none listed means all), and the rules an ad must meet to be sent with
 * delivery (the posting form's delivery section reads them; kept in its saved state).
 */
@Serializable
@Parcelize
data class SellerConfig(
    val categories: List<Category> = emptyList(),
    val parameters: List<Parameter> = emptyList(),
    val rules: List<RuleType> = emptyList(),
    val isDisabled: Boolean = false,
    val showSwitch: Boolean = false,
) : Parcelable {

    /** The rules that apply to the category: those naming it and those naming none. */
    fun rulesFor(categoryId: String?): List<RuleType> =
        rules.filter { it.categories.isEmpty() || categoryId in it.categories }

    @Serializable
    @Parcelize
    data class Category(
        val id: Int,
        val defaultWeight: Int? = null,
        val commissions: Map<String, Commission> = emptyMap(),
    ) : Parcelable

    /** The seller's commission on a sale: a percentage of the price and a fixed part in minor units. */
    @Serializable
    @Parcelize
    data class Commission(val percent: Double? = null, val fixed: Int? = null) : Parcelable

    /** A condition on one form field ([key]); the server tells the kinds apart by "type". */
    @Serializable
    sealed class RuleType : Parcelable {
        abstract val key: String
        abstract val categories: List<String>

        /** The price lies within [min]..[max] (either open when null), in [currency] when one is set. */
        @Serializable
        @SerialName("price")
        @Parcelize
        data class PriceRuleType(
            override val key: String,
            val min: Double? = null,
            val max: Double? = null,
            val currency: String? = null,
            override val categories: List<String> = emptyList(),
        ) : RuleType() {
            fun matches(value: String?, currency: String?): Boolean {
                val price = value?.toDoubleOrNull() ?: return false
                return (this.currency == null || this.currency == currency) &&
                    (min == null || price >= min) && (max == null || price <= max)
            }
        }

        /** The field holds one of [values]. */
        @Serializable
        @SerialName("parameter")
        @Parcelize
        data class ParameterRuleType(
            override val key: String,
            val values: List<String> = emptyList(),
            override val categories: List<String> = emptyList(),
        ) : RuleType() {
            fun matches(value: String?): Boolean = value in values
        }
    }

    /** The server tells the kinds apart by "type". */
    @Serializable
    sealed class Parameter : Parcelable {
        abstract val key: String
        abstract val label: String?
        abstract val categories: List<String>
        abstract val excludedCategories: List<String>

        /** Parcel weight classes; a class's [Weight.range] holds the weights it takes (min..max). */
        @Serializable
        @SerialName("weight_selector")
        @Parcelize
        data class WeightSelector(
            override val key: String,
            override val label: String? = null,
            val weights: List<Weight> = emptyList(),
            override val categories: List<String> = emptyList(),
            override val excludedCategories: List<String> = emptyList(),
        ) : Parameter() {
            @Serializable
            @Parcelize
            data class Weight(val value: Int, val label: String, val min: Int = 0, val max: Int = 0) : Parcelable {
                val range: IntRange get() = min..max
            }
        }

        /** Choices of which [limitQuantity] keeps at least one checked. */
        @Serializable
        @SerialName("checkboxes")
        @Parcelize
        data class Checkboxes(
            override val key: String,
            override val label: String? = null,
            val items: List<Item> = emptyList(),
            val limitQuantity: Boolean = false,
            override val categories: List<String> = emptyList(),
            override val excludedCategories: List<String> = emptyList(),
        ) : Parameter() {
            @Serializable
            @Parcelize
            data class Item(val value: String, val label: String, val isSelected: Boolean = false) : Parcelable
        }

        @Serializable
        @SerialName("radio")
        @Parcelize
        data class Radio(
            override val key: String,
            override val label: String? = null,
            val items: List<Item> = emptyList(),
            override val categories: List<String> = emptyList(),
            override val excludedCategories: List<String> = emptyList(),
        ) : Parameter() {
            /** An item is chosen and saved with the ad by its [id] (its [value]). */
            @Serializable
            @Parcelize
            data class Item(val id: Int, val label: String, val isDefault: Boolean = false) : Parcelable {
                val value: Int get() = id
            }
        }
    }
}
