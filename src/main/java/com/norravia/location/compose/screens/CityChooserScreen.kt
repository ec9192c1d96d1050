/*
 * Shows a city picker driven by a view model's UI state: a centered progress indicator while
 * loading, an error view with a retry action on failure, and a scrollable list once loaded.
 * CityChooserScreen collects that state and hands the loaded region, cities and whole-region flag
 * to CityChooserContent. CityChooserContent keeps no state of its own and takes all data as
 * parameters. Every tap in the list reports a Location through onLocationSelect, and the caller
 * decides what follows.
 */
package com.norravia.location.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norravia.common.location.Location
import androidx.compose.material.Divider
import com.norravia.design.components.ProgressIndicator
import com.norravia.location.viewmodels.CityChooserViewModel
import com.norravia.location.viewmodels.CityChooserViewModel.State as UiState
import ui.error.toOlxError
import app.ui.OlxError
import listitem.LocationListItem
import location.R

@Composable
fun CityChooserScreen(
    modifier: Modifier = Modifier,
    model: CityChooserViewModel = viewModel(),
    state: LazyListState = rememberLazyListState(),
    onLocationSelect: (Location) -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, so the state flow is not observed
    // off screen.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Copying the delegated value into a local val lets the branches smart cast it to Error or
    // Loaded.
    when (val currentState = uiState) {
        UiState.Loading -> {
            Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                ProgressIndicator()
            }
        }
        is UiState.Error -> {
            // The retry callback from the state goes into the error conversion, so the error view
            // can trigger a reload.
            OlxError(
                error = currentState.error.toOlxError(currentState.retry)
            )
        }
        is UiState.Loaded -> {
            CityChooserContent(
                modifier = modifier,
                state = state,
                selectedLocation = currentState.selectedRegion,
                cities = currentState.cities,
                onLocationSelect = onLocationSelect,
                isWholeRegionSelectable = currentState.wholeRegionSelectable
            )
        }
    }
}

/**
 * Every parameter has a default, so it can be called with only the arguments it needs.
 */
@Composable
fun CityChooserContent(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    selectedLocation: Location = Location(),
    cities: List<Location> = emptyList(),
    onLocationSelect: (Location) -> Unit = {},
    isWholeRegionSelectable: Boolean = true
) {
    // The interop connection lets this list take part in nested scrolling with a View-based
    // scrolling parent.
    LazyColumn(
        modifier = modifier.nestedScroll(rememberNestedScrollInteropConnection()),
        state = state,
        content = {
            // Whole region option
            if (isWholeRegionSelectable) {
                item {
                    // The selected region's name fills the label, and tapping sends a copy of that
                    // region with the label as its name and all other fields unchanged.
                    val region = stringResource(
                        R.string.location_whole_region,
                        selectedLocation.name
                    )
                    LocationListItem(
                        title = region,
                        onLocationSelect = { onLocationSelect(selectedLocation.copy(name = region)) }
                    )
                }
            }
            // Section name
            item { with(CitySectionHeader) { sectionHeader() } }
            // Locations
            itemsIndexed(cities) { index, location ->
                LocationListItem(
                    title = location.name,
                    hint = location.description,
                    isSelected = location.isSelected,
                    onLocationSelect = { onLocationSelect(location) }
                )
                // Divider after each item except the last one
                if (index < cities.size - 1) {
                    // With three cities, indices 0 and 1 get a divider and index 2 does not; an
                    // empty list shows only the header and, if enabled, the whole-region row.
                    Divider(modifier = Modifier.padding(horizontal = 16.dp))
                }
            }
        }
    )
}
