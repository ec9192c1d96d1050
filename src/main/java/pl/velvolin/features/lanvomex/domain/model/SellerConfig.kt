package pl.velvolin.features.lanvomex.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What the delivery service asks a seller when posting an ad: per category, the default parcel
 * weight, and the extra parameters (weight selector, quantity checkboxes, stock radio), each
 * limited to some categories or excluding others (category ids as strings; none listed means all).
 */
@Serializable
data class SellerConfig(
    val categories: List<Category> = emptyList(),
    val parameters: List<Parameter> = emptyList(),
) {

    @Serializable
    data class Category(val id: Int, val defaultWeight: Int? = null)

    /** The seller's commission on a sale: a percentage of the price and a fixed part in minor units. */
    data class Commission(val percent: Double? = null, val fixed: Int? = null)

    /** The server tells the kinds apart by "type". */
    @Serializable
    sealed class Parameter {
        abstract val key: String
        abstract val categories: List<String>
        abstract val excludedCategories: List<String>

        /** Parcel weight classes; a class's [Weight.range] holds the weights it takes (min..max). */
        @Serializable
        @SerialName("weight_selector")
        data class WeightSelector(
            override val key: String,
            val weights: List<Weight> = emptyList(),
            override val categories: List<String> = emptyList(),
            override val excludedCategories: List<String> = emptyList(),
        ) : Parameter() {
            @Serializable
            data class Weight(val value: Int, val label: String, val min: Int = 0, val max: Int = 0) {
                val range: IntRange get() = min..max
            }
        }

        @Serializable
        @SerialName("checkboxes")
        data class Checkboxes(
            override val key: String,
            val values: List<String> = emptyList(),
            override val categories: List<String> = emptyList(),
            override val excludedCategories: List<String> = emptyList(),
        ) : Parameter()

        @Serializable
        @SerialName("radio")
        data class Radio(
            override val key: String,
            val items: List<Item> = emptyList(),
            override val categories: List<String> = emptyList(),
            override val excludedCategories: List<String> = emptyList(),
        ) : Parameter() {
            @Serializable
            data class Item(val value: String, val label: String, val id: Int = 0)
        }
    }
}
