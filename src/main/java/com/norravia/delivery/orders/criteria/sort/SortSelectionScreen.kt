/*
 * Shows the sort picker by reading the criteria view model's state and passing it to the shared
 * criteria screen renderer. Options are grouped into sections by rule, and the current sort is
 * passed as the selection. Selecting, resetting and clearing all call back into the view model.
 */
package com.norravia.delivery.orders.criteria.sort

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.norravia.delivery.orders.criteria.CriteriaViewModel
import com.norravia.delivery.orders.criteria.renderCriteriaScreen

import resources.StringResources

@Composable
fun SortSelectionScreen(criteriaViewModel: CriteriaViewModel) {
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val state by criteriaViewModel.state.collectAsStateWithLifecycle()
    // A null option list becomes empty, so the screen renders with no sections.
    val sorts = state.sortState.options.orEmpty()
    val selectedSort = state.sortState.sort

    val title = stringResource(StringResources.dlv_order_sort_by_title)
    val subtitle = stringResource(StringResources.dlv_order_sort_by_subtitle)
    val clearText = stringResource(StringResources.dlv_order_criteria_clear_sorting).uppercase()
    val groupedSorts = sorts.groupBy { it.rule }
    // Holds zero or one sort, because the state carries a single nullable sort.
    val listOfSelectedValues = listOfNotNull(selectedSort)
    renderCriteriaScreen(
        title = title,
        subtitle = subtitle,
        clearText = clearText,
        sections = groupedSorts,
        selected = listOfSelectedValues,
        getTitle = { it.text },
        getText = { it.text },
        onBackClicked = { backDispatcher?.onBackPressed() },
        resetSectionValues = criteriaViewModel::resetSortOrder,
        onValueSelected = { _, sort -> criteriaViewModel.setSort(sort) },
        onClearFiltersClicked = {
            criteriaViewModel.clearSortState()
            backDispatcher?.onBackPressed()
        }
    )
}
