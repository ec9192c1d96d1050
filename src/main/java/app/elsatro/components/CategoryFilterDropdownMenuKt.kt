/*
 * Renders the category filter as an EmployerProfileDropdownMenu: the categories from
 * dropdownFilters become the options, the applied category becomes the selected item, and a
 * localized all-categories entry is the default item. Choosing an item passes that item's value to
 * onCategoryFilterApplied, and each open or close of the menu is passed to
 * onCategoryFiltersExpanded.
 */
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
    EmployerProfileDropdownMenu(
        modifier = modifier,
        options = dropdownFilters?.categories?.map { category ->
            EmployerProfileDropdownItem(
                text = category.label,
                value = category.id
            )
        },
        hint = stringResource(StringResources.categories),
        selectedItem = appliedFilters.categoryFilter?.let { category ->
            EmployerProfileDropdownItem(
                text = category.label,
                value = category.id
            )
        },
        defaultItem = EmployerProfileDropdownItem.create(stringResource(StringResources.e_profile_jobs_all_categories)),
        onItemClick = { selectedItem -> onCategoryFilterApplied(selectedItem.value) },
        onVisibilityChange = { isExpanded -> onCategoryFiltersExpanded(isExpanded) }
    )
}
