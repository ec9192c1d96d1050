/*
 * Renders the filter-picking screen from CriteriaViewModel's state, with each filter as a section
 * listing its values and the filter state's matchedValues marked as selected. Value taps and
 * section resets go straight to the view model. Clearing resets the selection and then leaves the
 * screen through the back dispatcher.
 */
package com.norravia.delivery.orders.criteria.filter

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.delivery.orders.R
import com.norravia.delivery.orders.criteria.CriteriaViewModel
import com.norravia.delivery.orders.criteria.renderCriteriaScreen

@Composable
internal fun FilterSelectionScreen(
    criteriaViewModel: CriteriaViewModel
) {
    // The owner can be absent, and then the back and clear actions change state without leaving
    // the screen.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val state by criteriaViewModel.state.collectAsStateWithLifecycle()

    // A null filter list gives an empty map, so no sections are shown.
    val sections = state.filterState.filters.orEmpty().associateWith { filter ->
        filter.values
    }
    // When not set, matchedValues defaults to selectedValues.
    val selected = state.filterState.matchedValues

    renderCriteriaScreen(
        title = stringResource(R.string.dlv_order_filter_by_title),
        subtitle = stringResource(R.string.dlv_order_filter_by_subtitle),
        clearText = stringResource(R.string.dlv_order_criteria_clear_filters).uppercase(),
        sections = sections,
        selected = selected,
        getTitle = { it.type.title },
        getText = { it.text },
        onBackClicked = { onBackPressedDispatcher?.onBackPressed() },
        resetSectionValues = criteriaViewModel::resetFilterValues,
        onValueSelected = { filter, value ->
            criteriaViewModel.selectValue(filter, value)
        },
        onClearFiltersClicked = {
            criteriaViewModel.clearSelectedValues()
            onBackPressedDispatcher?.onBackPressed()
        }
    )
}
