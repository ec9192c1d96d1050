package com.norravia.location.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.location.Location
import com.norravia.location.LocationChooserService
import com.norravia.location.RecentLocationsDataStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The location chooser's own state (written from its callers: LocationChooserActivity,
 * LocationChooserScreen, RegionChooserScreen, selectLocation): the step shown, the typed search and
 * its places, the recently chosen places and the device's place; a chosen place goes out on
 * [locationFlow].
 */
class LocationChooserViewModel(
    savedStateHandle: SavedStateHandle,
    private val locationChooserService: LocationChooserService,
    private val recentLocationsDataStore: RecentLocationsDataStore,
    private val deviceLocation: suspend () -> Location?,
) : ViewModel() {

    enum class Screen { Region, City, District }

    data class UiState(
        val screen: Screen = Screen.Region,
        val searchQuery: String = "",
        val isLoading: Boolean = false,
        val searchResults: List<Location> = emptyList(),
        val lastUsedLocations: List<Location> = emptyList(),
        val detectedLocation: Location? = null,
    )

    /** Recent places are shown unless the caller asked not to (IntentFactory's "location.showRecent"). */
    private val showRecent = savedStateHandle.get<Boolean>(EXTRA_SHOW_RECENT) != false

    private val mutableUiState = MutableStateFlow(
        UiState(lastUsedLocations = if (showRecent) recentLocationsDataStore.recent() else emptyList())
    )
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    private val selectedLocationFlow = MutableSharedFlow<Location>(extraBufferCapacity = 1)
    val locationFlow: Flow<Location> = selectedLocationFlow

    private var searchJob: Job? = null

    fun getRecentLocationsDataStore(): RecentLocationsDataStore = recentLocationsDataStore

    fun getSelectedLocationFlow(): MutableSharedFlow<Location> = selectedLocationFlow

    fun navigateTo(screen: Screen) {
        mutableUiState.update { it.copy(screen = screen) }
    }

    fun saveLocation(location: Location) {
        viewModelScope.launch { selectLocation(location) }
    }

    /** Looks the typed words up among the service's places; an empty query clears the results. */
    fun updateSearchQuery(query: String) {
        searchJob?.cancel()
        mutableUiState.update { it.copy(searchQuery = query, isLoading = query.isNotEmpty(), searchResults = emptyList()) }
        if (query.isEmpty()) return
        searchJob = viewModelScope.launch {
            val places = runCatching { locationChooserService.getAreas(text = query, source = SOURCE) }
                .getOrDefault(emptyList())
                .map { suggestion ->
                    Location(
                        name = suggestion.labelPlace ?: suggestion.cityName.orEmpty(),
                        parentName = suggestion.label,
                        regionId = suggestion.regionId,
                        cityId = suggestion.cityId,
                        districtId = suggestion.districtId,
                    )
                }
            ensureActive()
            mutableUiState.update { it.copy(isLoading = false, searchResults = places) }
        }
    }

    /** Reads the device's place again (the permission may have changed); without one the row asks for it. */
    fun refresh() {
        viewModelScope.launch {
            val location = runCatching { deviceLocation() }.getOrNull() ?: Location()
            mutableUiState.update { it.copy(detectedLocation = location) }
        }
    }

    companion object {
        private const val EXTRA_SHOW_RECENT = "location.showRecent"
        private const val SOURCE = "location"
    }
}
