package com.norravia.delivery.orders.criteria

import com.norravia.delivery.orders.criteria.filter.Filter
import com.norravia.delivery.orders.criteria.sort.Sort

data class CriteriaUiState(
    val sorts: Sorts = Sorts(),
    val filters: Filters = Filters()
) {

    /**
     * True only when neither list was loaded; an empty but non-null list still counts as loaded.
     */
    val isEmpty: Boolean =
        sorts.sorts == null &&
                filters.filters == null

    /**
     * Applied and selected start at the one default sort, or null when no sort, or more than one,
     * is default.
     */
    data class Sorts(
        val sorts: List<Sort>? = null,
        val applied: Sort? = sorts?.singleOrNull { it.isDefault() },
        val selected: Sort? = sorts?.singleOrNull { it.isDefault() }
    )

    data class Filters(
        val filters: List<Filter>? = null,
        val applied: List<Filter.Value>? = null,
        val selected: List<Filter.Value> = applied ?: emptyList(),
    ) {

        // Ids of the applied values per category, categories without applied values left out
        val valuesByCategory = filters
            ?.associate { it.type to it.values }
            ?.map { (category, values) ->
                category to applied.orEmpty()
                    .intersect(values.toSet())
                    .toList()
            }
            ?.toMap()
            ?.filterValues { it.isNotEmpty() }
            ?.mapValues { (_, categorySelected) ->
                categorySelected.map { it.id }
            }
    }
}

/**
 * CriteriaViewModel's state: the sort options with the pending (sort) and committed (temp) sort, and
 * the filters with the committed (selectedValues) and pending (matchedValues) values. Both sorts
 * start at the one default sort, as in CriteriaUiState.Sorts.
 */
data class CriteriaState(
    val sortState: SortState = SortState(),
    val filterState: FilterState = FilterState(),
) {
    data class SortState(
        val options: List<Sort>? = null,
        val sort: Sort? = options?.singleOrNull { it.isDefault() },
        val temp: Sort? = options?.singleOrNull { it.isDefault() },
    )

    data class FilterState(
        val filters: List<Filter>? = null,
        val selectedValues: List<Filter.Value>? = null,
        val matchedValues: List<Filter.Value> = selectedValues ?: emptyList(),
    )
}
