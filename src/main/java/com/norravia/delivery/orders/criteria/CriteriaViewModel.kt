/*
 * Holds the sort and filter criteria in a state flow and applies user choices to it. Filters and
 * sort each keep a pending value (matchedValues, sort) that selections change, and a committed
 * value (selectedValues, temp) that the commit and reset methods copy between. loadCriteria seeds
 * the committed filter values from each filter's preselected values. Every change goes through
 * update, so each is an atomic read-modify-write of the whole state.
 */
package com.norravia.delivery.orders.criteria

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.delivery.orders.criteria.filter.Filter
import com.norravia.delivery.orders.criteria.sort.Sort
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CriteriaViewModel(
  coroutineScope: CoroutineScope,
  private val getCriteriaUseCase: CriteriaLoader,
) :
  ViewModel(viewModelScope = coroutineScope) {

  private val mutableState = MutableStateFlow(CriteriaState())
  val state: StateFlow<CriteriaState> = mutableState.asStateFlow()

  fun loadCriteria() {
    // Runs in the injected scope. Sort choices and matchedValues are not carried over, because a
    // fresh SortState and a fresh FilterState replace the old ones.
    viewModelScope.launch {
      // A failed load still resets the state, with no sort options and no filters.
      val criteria = getCriteriaUseCase().getOrElse { Pair(listOf<Sort>(), listOf<Filter>()) }
      mutableState.update { updatedState ->
        updatedState.copy(
            sortState = CriteriaState.SortState(options = criteria.first),
            filterState = CriteriaState.FilterState(
                filters = criteria.second,
                selectedValues =
                  criteria.second.map { filter -> matchFilter(filter) }.flatten()
            )
        )
      }
    }
  }

  // Restores the pending selection from the committed one.
  internal fun resetFilterValues() {
    mutableState.update { updatedState ->
      updatedState.copy(
          filterState = updatedState.filterState.copy(
              matchedValues =
              updatedState.filterState.selectedValues ?: listOf()
          )
      )
    }
  }
  fun selectValue(filter: Filter, value: Filter.Value) {
    mutableState.update { updatedState ->
      val response= computeSelections(updatedState, filter, value)
      updatedState.copy(
          filterState = updatedState.filterState.copy(
              matchedValues= response
          )
      )
    }
  }

  /**
   * Single choice keeps at most one value in the tapped filter and trims the other filters to
   * their pending values. Multi choice toggles the value in the whole pending list. Both fall back
   * to the tapped filter's preselected values on deselection or an empty result.
   */
  private fun computeSelections(
    updatedState: CriteriaState,
    filter: Filter,
    value: Filter.Value
  ) = when (filter) {
    is Filter.SingleChoice -> updatedState.filterState.filters
      ?.associate { it.id to it.values }
      ?.mapValues {
        computeToggledValues(value, updatedState, it.value) ?: matchFilter(filter)
      }.flattenValues()

    is Filter.MultiChoice -> {
      val currentSelected = updatedState.filterState.matchedValues
      val updatedSelection = if (value in currentSelected) {
        currentSelected - value
      } else {
        currentSelected + value
      }

      // Example: with pending [x], tapping x leaves an empty list, so the filter's preselected
      // values are used instead.
      updatedSelection.takeIf { it.isNotEmpty() } ?: matchFilter(filter)
    }
  }

  private fun Map<*, List<Filter.Value>>?.flattenValues():List<Filter.Value> =
    this?.values?.flatten() ?: listOf()

  // Toggles the value inside its own filter; other filters keep only their pending values.
  private fun computeToggledValues(
    value: Filter.Value,
    updatedState: CriteriaState,
    values: List<Filter.Value>
  ): List<Filter.Value>? = when (value in values) {
    // Returns null when the tapped value was already pending, which the caller treats as a
    // deselection.
    true -> listOfNotNull(if (value !in updatedState.filterState.matchedValues) value else null)
      .takeIf { it.isNotEmpty() }
    // intersect drops duplicates and keeps this filter's order.
    false -> values.intersect(updatedState.filterState.matchedValues.toSet()).toList()
  }


  // Restores the pending sort from the committed one.
  internal fun resetSortOrder() {
    mutableState.update {
      it.copy(sortState = it.sortState.copy(sort = it.sortState.temp))
    }
  }

  fun setSort(sort: Sort) {
    mutableState.update { updatedState ->
      updatedState.copy(sortState = updatedState.sortState.copy(sort = sort))
    }
  }

  // Commits the pending filter selection.
  fun clearSelectedValues() {
    mutableState.update{
      it.copy(
          filterState = it.filterState.copy(selectedValues = it.filterState.matchedValues)
      )
    }
  }

  // Commits the pending sort.
  fun clearSortState() {
    mutableState.update {
      it.copy(sortState = it.sortState.copy(temp = it.sortState.sort))
    }
  }

  companion object {
    // Values of the filter that are also among its preselected values.
    private fun matchFilter(filter: Filter): List<Filter.Value> {
      // Keeps the order of filter.values and adds each value at most once, matching by id only.
      val matches = mutableListOf<Filter.Value>()
      for (filterValue in filter.values) {
        for (selectedValue in filter.selectedValues) {
          if (selectedValue.id == filterValue.id) {
            matches.add(filterValue)
            break
          }
        }
      }
      return matches
    }
  }
}
