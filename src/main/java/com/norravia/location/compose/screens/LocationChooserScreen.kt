/*
 * Drives a three-step location picker (region, city, district) from the screen held in the view
 * model's UI state. Selecting a region fetches cities and moves to City. Selecting a city either
 * fetches districts and moves to District, or saves the city when it has no districts. Selecting a
 * district saves it. Each step is shown through SlidingVisibility, and its list state is
 * remembered here, so a step keeps its scroll position while hidden. Back moves up one level, and
 * showModal is true after moving back and false after moving forward.
 */
package com.norravia.location.compose.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norravia.common.location.Location
import com.norravia.location.viewmodels.CityChooserViewModel
import com.norravia.location.viewmodels.DistrictChooserViewModel
import com.norravia.location.viewmodels.LocationChooserViewModel
import kotlinx.coroutines.launch
import location.ui.SlidingVisibility

@Composable
fun LocationChooserScreen(
    model: LocationChooserViewModel = viewModel(),
    regionViewModel: CityChooserViewModel = viewModel(),
    cityViewModel: DistrictChooserViewModel = viewModel(),
    onPermissionsClick: () -> Unit
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val screen = uiState.screen
    // Starts false and is passed to every SlidingVisibility call below.
    val showModal = remember {
        mutableStateOf<Boolean>(false)
    }

    val listStateRegion = rememberLazyListState()
    val cityListState = rememberLazyListState()
    val districtListState = rememberLazyListState()

    val scope = rememberCoroutineScope()

    fun onRegionSelected(location: Location) {
        regionViewModel.fetchCities(location)
        model.navigateTo(LocationChooserViewModel.Screen.City)
        showModal.value = false
        // scroll the city list back to the top
        scope.launch {
            cityListState.scrollToItem(0)
        }
    }

    fun onCitySelected(location: Location) {
        // A city without districts needs no further step, so it is saved directly and no
        // navigation happens here.
        if (location.hasDistricts()) {
            cityViewModel.fetchDistricts(location)
            model.navigateTo(LocationChooserViewModel.Screen.District)
            showModal.value = false
            // scroll the district list back to the top
            scope.launch {
                districtListState.scrollToItem(0)
            }
        } else {
            model.saveLocation(location)
        }
    }

    fun onDistrictSelected(location: Location) {
        model.saveLocation(location)
    }

    fun requestLocationAccess() {
        // From District this goes to City, and from City it goes to Region. BackHandler below
        // enables it only when the screen is not Region.
        model.navigateTo(if (screen == LocationChooserViewModel.Screen.District) LocationChooserViewModel.Screen.City else LocationChooserViewModel.Screen.Region)
        showModal.value = true
    }

    SlidingVisibility(screen == LocationChooserViewModel.Screen.Region, showModal.value) {
        RegionChooserScreen(scrollState = listStateRegion, onRegionClick = {
            onRegionSelected(it)
        }, onLocationSelect = {
            model.saveLocation(it)
        }, onPermissionsClick = onPermissionsClick)
    }

    SlidingVisibility(screen == LocationChooserViewModel.Screen.City, showModal.value) {
        CityChooserScreen(state = cityListState, onLocationSelect = {
            onCitySelected(it)
        })
    }

    SlidingVisibility(screen == LocationChooserViewModel.Screen.District, showModal.value) {
        DistrictChooserScreen(state = districtListState, onLocationSelect = {
            onDistrictSelected(it)
        })
    }

    BackHandler(screen != LocationChooserViewModel.Screen.Region) {
        requestLocationAccess()
    }

}
