/*
 * Renders the location filter the same way as the category filter, but from the cities list and
 * the applied cityFilter, with a localized all-locations entry as the default item. Choosing an
 * item passes that item's value to onCityFilterApplied, and each expand or collapse is passed to
 * onCityFiltersExpanded.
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
fun CityFilterDropdownMenu(
    modifier: Modifier = Modifier,
    dropdownFilters: DropdownFilters?,
    appliedFilters: EmployerJobOffersFilters,
    onCityFilterApplied: (cityId: String?) -> Unit,
    onCityFiltersExpanded: (isExpanded: Boolean) -> Unit
) {
    EmployerProfileDropdownMenu(
        modifier = modifier,
        options = dropdownFilters?.cities?.map { category ->
            EmployerProfileDropdownItem(
                text = category.label,
                value = category.id
            )
        },
        hint = stringResource(StringResources.selected_location),
        selectedItem = appliedFilters.cityFilter?.let { city ->
            EmployerProfileDropdownItem(
                text = city.label,
                value = city.id
            )
        },
        defaultItem = EmployerProfileDropdownItem.create(stringResource(StringResources.e_profile_jobs_all_locations)),
        onItemClick = { selectedItem -> onCityFilterApplied(selectedItem.value) },
        onVisibilityChange = { isExpanded -> onCityFiltersExpanded(isExpanded) }
    )
}
