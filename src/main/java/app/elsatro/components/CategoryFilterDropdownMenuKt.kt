package app.elsatro.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.drawable.StringResources
import app.elsatro.EmployerJobOffersFilters
import offersdomain.DropdownFilters
import app.employerprofile.ui.EmployerProfileDropdownMenu
import employer.profile.dropdown.EmployerProfileDropdownItem

@Composable
fun CategoryFilterDropdownMenu(
    modifier: Modifier = Modifier,
    dropdownFilters: DropdownFilters?,
    appliedFilters: EmployerJobOffersFilters,
    onCategoryFilterApplied: (categoryId: String?) -> Unit,
    onCategoryFiltersExpanded: (isExpanded: Boolean) -> Unit
) {
    // Items stay null until the dropdown filters are available. Selected item mirrors the applied
    // filter, not local state.
    EmployerProfileDropdownMenu(
        modifier = modifier,
        items = dropdownFilters?.categories?.map { category ->
            EmployerProfileDropdownItem(
                name = category.name,
                value = category.id
            )
        },
        label = stringResource(StringResources.categories),
        selectedItem = appliedFilters.categoryFilter?.let { category ->
            EmployerProfileDropdownItem(
                name = category.name,
                value = category.id
            )
        },
        defaultItem = EmployerProfileDropdownItem.of(stringResource(StringResources.e_profile_jobs_all_categories)),
        onItemSelected = { selectedItem -> onCategoryFilterApplied(selectedItem.value) },
        onExpand = { isExpanded -> onCategoryFiltersExpanded(isExpanded) }
    )
}
