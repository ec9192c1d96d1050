/*
 * Builds a region-picking screen from two view models: region state decides whether a full-screen
 * spinner, an error view with retry, or the list is shown. In the loaded case the scroll state and
 * both UI states are packed into RegionChooserStates, and the caller's lambdas are packed into
 * RegionChooserCallbacks. RegionChooserContent turns these into a lazy list: a search bar first,
 * then a spinner, search results or the default list from regionsList. Only search text goes to
 * LocationChooserViewModel; selections and region clicks go out through the caller's lambdas.
 */
package com.norravia.location.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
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
import com.norravia.location.viewmodels.LocationChooserViewModel
import com.norravia.location.viewmodels.RegionChooserViewModel
import app.ui.OlxError
import location.ui.MyLocationItem
import locationui.RegionItem
import location.ui.SearchBar
import ui.error.toOlxError
import strings.StringResources

/**
 * The list content lambda is remembered against callbacks and states, so it is rebuilt only when
 * either compares unequal to the value from the previous composition.
 */
@Composable
internal fun RegionChooserContent(
    modifier: Modifier = Modifier,
    states: RegionChooserStates,
    callbacks: RegionChooserCallbacks
) {
    // Lets the list cooperate with a hosting View's nested scrolling
    LazyColumn(modifier = modifier
        .nestedScroll(rememberNestedScrollInteropConnection()),
        state = states.listState,
        content = remember(callbacks, states) {
            {
                item {
                    SearchBar(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 8.dp),
                        query = states.locationChooserUiState.searchQuery,
                        onSearchInputChange = callbacks.searchInputChange
                    )
                }

                when {
                    // Branch order matters: while the location state is loading, only the spinner
                    // follows the search bar, even if a query is set.
                    states.locationChooserUiState.isLoading -> {
                        item {
                            ProgressIndicator()
                        }
                    }

                    // Any non-empty query switches to search results; an empty result list leaves
                    // only the search bar.
                    states.locationChooserUiState.searchQuery.isNotEmpty() -> {
                        val locations = states.locationChooserUiState.searchResults
                        itemsIndexed(locations) { index, location ->
                            RegionItem(
                                title = location.name,
                                parentTitle = location.parentName,
                                onItemClick = remember(callbacks, location) {
                                    {
                                        callbacks.locationSelect(location)
                                    }
                                }
                            )
                            // Dividers go only between rows, so three results give two dividers
                            // and a single result gives none.
                            if (index < locations.lastIndex) {
                                Divider(modifier = Modifier.padding(horizontal = 16.dp))
                            }
                        }
                    }

                    // The default list appears only when not loading, the query is empty and
                    // regions exist; otherwise the list holds just the search bar.
                    states.regionUiState.regions.isNotEmpty() -> {
                        regionsList(this, states, callbacks)
                    }

                    else -> {}
                }
            }
        })
}

@Composable
fun RegionChooserScreen(
    modifier: Modifier = Modifier,
    locationViewModel: LocationChooserViewModel = viewModel(),
    viewModel: RegionChooserViewModel = viewModel(),
    scrollState: LazyListState = rememberLazyListState(),
    onRegionClick: (region: Location) -> Unit,
    onLocationSelect: (location: Location) -> Unit,
    onPermissionsClick: () -> Unit
) {
    // Both flows are collected with lifecycle awareness, so collection pauses while the lifecycle
    // is below its active state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val locationUiState by locationViewModel.uiState.collectAsStateWithLifecycle()

    // The when is an expression whose loading and error branches return early, so states is only
    // ever built from a loaded region state.
    val states = when (val regionUiState = uiState) {
        RegionChooserViewModel.RegionUiState.LoadingState -> {
            Box(modifier = modifier
                .fillMaxSize(),
                contentAlignment = Alignment.Center) {
                ProgressIndicator()
            }
            // Returning here ends this composable, so the list and its callbacks are not composed
            // while regions load.
            return
        }

        is RegionChooserViewModel.RegionUiState.ErrorState -> {
            // The error view gets the retry action carried by the error state, letting the user
            // trigger a reload from there.
            OlxError(error = regionUiState.error.toOlxError(regionUiState.retry))
            return
        }

        is RegionChooserViewModel.RegionUiState.LoadedState -> {
            RegionChooserStates(
                listState = scrollState,
                locationChooserUiState = locationUiState,
                regionUiState = regionUiState
            )
            
        }
    }

    // Remembered per view model so the same lambda instance is passed on each recomposition.
    val searchQueryChange: (query: String) -> Unit = remember(locationViewModel) {
        {
            locationViewModel.updateSearchQuery(it)
        }
    }

    RegionChooserContent(
        states = states,
        callbacks = RegionChooserCallbacks(
            searchInputChange = searchQueryChange,
            regionClick = onRegionClick,
            locationSelect = onLocationSelect,
            permissionsClick = onPermissionsClick
        )
    )

}

/**
 * Adds rows to the given scope in a fixed order: detected location, whole country, the last-used
 * header and entries, the regions header, then the regions.
 */
private fun regionsList(scope: LazyListScope, states: RegionChooserStates, callbacks: RegionChooserCallbacks) {
    with(scope) {
        item {
            // A tap on the detected location and a tap on the enable action go to separate
            // callbacks, one selecting and one asking for permissions.
            MyLocationItem(modifier = Modifier.padding(horizontal = 16.dp),
                location = states.locationChooserUiState.detectedLocation,
                onEnableClick = callbacks.permissionsClick,
                onLocationClick = callbacks.locationSelect)
        }

        item {
            // The label is read from resources inside the item, so it follows the current locale.
            val wholeCountry = stringResource(StringResources.location_whole_country)
            RegionItem(
                title = wholeCountry,
                onItemClick = remember(callbacks, wholeCountry) {
                    {
                        // Selecting the whole country builds a Location from the localized label
                        // alone.
                        callbacks.locationSelect(Location(wholeCountry))
                    }
                }
            )
        }

        val locations = states.locationChooserUiState.lastUsedLocations
        // The last-used header is only added when there is at least one last-used location.
        if (locations.isNotEmpty()) {
            item {
                Text(text = stringResource(StringResources.location_last_used))
            }

            itemsIndexed(locations) { index, location ->
                RegionItem(
                    title = location.name,
                    parentTitle = location.parentName,
                    onItemClick = remember(callbacks, location) {
                        {
                            callbacks.locationSelect(location)
                        }
                    }
                )
                if (index < locations.lastIndex) {
                    Divider(modifier = Modifier.padding(horizontal = 16.dp))
                }
            }
        }


        item {
            Text(text = stringResource(StringResources.location_regions))
        }

        val regions = states.regionUiState.regions
        // Region rows are shown with asRegion = true and report through regionClick rather than
        // locationSelect.
        itemsIndexed(regions) { index, location ->
            RegionItem(
                title = location.name, asRegion = true,
                onItemClick = remember(callbacks, location) {
                    {
                        callbacks.regionClick(location)
                    }
                }
            )
            // As in the other lists, a divider follows every region except the last.
            if (index < regions.lastIndex) {
                Divider(modifier = Modifier.padding(horizontal = 16.dp))
            }
        }
    }
}
