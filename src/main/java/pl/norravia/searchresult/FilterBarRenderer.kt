/*
 * Draws the filter bar from the search view model's UI state and links each bar callback to a
 * fragment handler, a tracking call or the location launcher; resetting clears the category and
 * the view type together.
 */
package pl.norravia.searchresult

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.design.core.compose.LocalExperimentHelper
import com.norravia.listing.ListItemType
import com.norravia.listing.compose.FilterBarContent
import app.navigation.IntentFactory

/**
 * Renders the filter bar and wires its callbacks to the fragment.
 */
internal class FilterBarRenderer(private val fragment: SearchResultFragment) {

    @Composable
    fun renderFilterBar() {
        val uiState by fragment.safeSearchViewModel().uiState.collectAsStateWithLifecycle()
        // Readers of filterBarFields are invalidated only when that field changes, not on every
        // other uiState update.
        val filterBarFields by remember { derivedStateOf { uiState.filterBarFields } }

        // remember(fragment) keeps the same action objects across recompositions while the
        // fragment stays the same.
        FilterBarContent(
            isExperimentON = LocalExperimentHelper.current.isBlank("DE-2578"),
            filterBarFields = filterBarFields,
            onMainFilterClick = fragment::onMainFilterBarClick,
            onCategoryClick = fragment::onFilterBarCategoryClick,
            onLocationClick = ::onLocationClick,
            onDistanceClick = ::onDistanceClick,
            onDistanceChange = remember(fragment) { DistanceChangeAction(fragment) },
            onSearchFilterChange = { query ->
                fragment.onParamClick()
            },
            onParamClearClick = remember(fragment) { FilterBarParamClearAction(fragment) },
            onResetFilters = ::onResetFilters,
            onLocationClearClick = remember(fragment) { FilterBarLocationClearAction(fragment) },
        )
    }

    private fun onResetFilters() {
        fragment.onCategoryClearClick()
        // The cast gives the null argument the ListItemType? type.
        fragment.viewTypeManager.setViewType(null as ListItemType?)
    }

    private fun onLocationClick() {
        fragment.tracker.trackEvent("location_change_click")
        // The click is tracked before the IntentFactory intent is launched through the fragment's
        // locationLauncher.
        fragment.locationLauncher.launch(IntentFactory.createLocationIntent(fragment.requireContext()))
    }

    private fun onDistanceClick() {
        // Only records the event; nothing else happens on this click.
        fragment.tracker.trackEvent("distance_change_click")
    }
}
