/*
 * Lays out the category and city filter dropdowns side by side across the full width. Both menus
 * get the same optional dropdown options and the currently applied filters. Each selection or
 * expansion is forwarded to the matching callback on the actions object, so this row holds no
 * filter state of its own.
 */
package app.elsatro.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import offersdomain.DropdownFilters
import app.elsatro.EmployerJobOffersActions
import app.elsatro.EmployerJobOffersFilters

@Composable
fun DropdownFiltersRow(
    dropdownFilters: DropdownFilters?,
    appliedFilters: EmployerJobOffersFilters,
    actions: EmployerJobOffersActions
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Both menus take weight 1f, so after the fixed 8dp spacer they split the remaining width
        // evenly; weighted children use up all free space, which leaves SpaceBetween nothing to
        // distribute.
        CategoryFilterDropdownMenu(
            modifier = Modifier.weight(1f),
            dropdownFilters = dropdownFilters,
            appliedFilters = appliedFilters,
            onCategoryFilterApplied = { actions.onCategoryFilterApplied(it) },
            onCategoryFiltersExpanded = { actions.onCategoryFilterClick(it) }
        )

        Spacer(modifier = Modifier.width(8.dp))

        CityFilterDropdownMenu(
            modifier = Modifier.weight(1f),
            dropdownFilters = dropdownFilters,
            appliedFilters = appliedFilters,
            onCityFilterApplied = { actions.onCityFilterApplied(it) },
            onCityFiltersExpanded = { actions.onCityFilterClick(it) }
        )
    }
}
