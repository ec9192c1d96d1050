package com.norravia.delivery.orders.criteria.sort

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One of the orders overview's sort options (the criteria endpoint's "sort" list). */
@Serializable
data class Sort(
    @Serializable(with = SortRuleAdapter::class) val rule: Rule,
    @Serializable(with = SortDirectionAdapter::class) val direction: Direction,
    @SerialName("default") private val default: Boolean = false,
) {
    fun isDefault() = default

    enum class Rule { Date, Alphabetical, Unknown }

    enum class Direction { Ascending, Descending, Unknown }
}
