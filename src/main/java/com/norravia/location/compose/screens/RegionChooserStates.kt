/*
 * Bundles a list scroll state with the chooser's UI state and a loaded region state, creating a
 * fresh LazyListState unless one is passed.
 */
package com.norravia.location.compose.screens

import androidx.compose.foundation.lazy.LazyListState
import com.norravia.location.viewmodels.LocationChooserViewModel
import com.norravia.location.viewmodels.RegionChooserViewModel

data class RegionChooserStates(
    val listState: LazyListState = LazyListState(),
    val locationChooserUiState: LocationChooserViewModel.UiState,
    val regionUiState: RegionChooserViewModel.RegionUiState.LoadedState,
)
