/*
 * Shows a district picker for a city, switching between an error view, a loading spinner and a
 * list according to a view model's state flow. The screen collects that state and, once it is
 * loaded, hands the city, its districts and the whole-city flag to the content composable, which
 * builds the lazy list. The selection callback receives either the city itself or a district copy
 * renamed to include the city.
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

import resources.StringResources
import app.ui.OlxError
import ui.error.toOlxError

import com.norravia.common.location.Location
import androidx.compose.material.Divider
import com.norravia.design.components.ProgressIndicator
import com.norravia.location.viewmodels.DistrictChooserViewModel

import ui.LocationItem

@Composable
fun DistrictChooserContent(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    selectedCity: Location = Location(),
    list: List<Location> = emptyList(),
    onLocationSelect: (Location) -> Unit = {},
    wholeCitySelectable: Boolean = true
) {
    // Lets the list take part in nested scrolling of a hosting View.
    LazyColumn(modifier = modifier.nestedScroll(rememberNestedScrollInteropConnection()), state = state) {
        // Rows come out in a fixed order: the optional whole-city row, then the header, then one
        // row per district.
        populateLocationList(wholeCitySelectable, list, selectedCity, onLocationSelect)
    }
}

private fun LazyListScope.populateLocationList(
    wholeCitySelectable: Boolean,
    list: List<Location>,
    city: Location,
    onLocationSelect: (Location) -> Unit
) {
    // When this flag is false, the city cannot be picked as a whole; when true, the row passes the
    // city unchanged.
    if (wholeCitySelectable) {
        item {
            val title = stringResource(StringResources.location_whole_city, city.name)
            LocationItem(title = title, onClick = { onLocationSelect(city) })
        }
    }
    // The header is emitted even when the district list is empty.
    item(content = DistrictChooserSingletons.districtHeaderContent)
    itemsIndexed(list) { index, location ->
        val title = "${city.name}, ${location.name}"
        // The emitted location carries the combined label, e.g. city "A" and district "B" yield
        // name "A, B".
        LocationItem(title = title, onClick = { onLocationSelect(location.copy(name = title)) })
        // Dividers sit only between rows: with three districts, indices 0 and 1 get one and the
        // last gets none.
        if (index < list.lastIndex) {
            Divider(modifier = Modifier.padding(horizontal = 16.dp))
        }
    }
}

@Composable
fun DistrictChooserScreen(
    modifier: Modifier = Modifier,
    model: DistrictChooserViewModel = viewModel(),
    state: LazyListState = rememberLazyListState(),
    onLocationSelect: (Location) -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // Binding the delegated state to a local lets the branches smart-cast it.
    when (val result = uiState) {
        is DistrictChooserViewModel.State.Error -> OlxError(
            error = result.error.toOlxError(result.retry)
        )

        DistrictChooserViewModel.State.Loading -> Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            ProgressIndicator()
        }

        is DistrictChooserViewModel.State.Loaded -> DistrictChooserContent(
            modifier = modifier,
            state = state,
            selectedCity = result.selectedCity,
            list = result.districts,
            onLocationSelect = onLocationSelect,
            wholeCitySelectable = result.wholeCitySelectable
        )
    }
}
