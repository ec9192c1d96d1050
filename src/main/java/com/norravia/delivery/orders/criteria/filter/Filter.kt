package com.norravia.delivery.orders.criteria.filter

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * One of the orders overview's filters (the criteria endpoint's "filter" list): its values, the
 * ones preselected, and whether one or several may be picked ("selection": single or multi).
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("selection")
sealed class Filter {
    abstract val id: String
    abstract val type: Category
    abstract val values: List<Value>
    abstract val selectedValues: List<Value>

    @Serializable
    @SerialName("single")
    data class SingleChoice(
        override val id: String,
        override val type: Category,
        override val values: List<Value>,
        override val selectedValues: List<Value> = emptyList(),
    ) : Filter()

    @Serializable
    @SerialName("multi")
    data class MultiChoice(
        override val id: String,
        override val type: Category,
        override val values: List<Value>,
        override val selectedValues: List<Value> = emptyList(),
    ) : Filter()

    @Serializable
    data class Value(
        val id: String,
        @Serializable(with = FilterValueAdapter::class) val filterValue: FilterValue = FilterValue.Unknown,
    )

    @Serializable(with = FilterCategoryAdapter::class)
    enum class Category { TimeFrame, Status, DeliveryProvider, Unknown }
}
