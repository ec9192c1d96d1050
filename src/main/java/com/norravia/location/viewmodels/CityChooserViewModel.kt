/*
 * Loads the cities of a region for a chooser screen and exposes the outcome as a Loading, Error or
 * Loaded state on uiState. Each fetchCities call resets the state to Loading, cancels the previous
 * request and launches a new one in viewModelScope. An Error state carries a retry lambda that
 * repeats the call for the same region.
 */
package com.norravia.location.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.location.Location
import com.norravia.location.LocationChooserService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CityChooserViewModel(
    savedStateHandle: SavedStateHandle,
    private val locationChooserService: LocationChooserService
) : ViewModel() {

    sealed class State {
        data object Loading : State()
        data class Error(val error: Throwable, val retry: () -> Unit) : State()
        data class Loaded(
            val selectedRegion: Location,
            val cities: List<Location>,
            val wholeRegionSelectable: Boolean
        ) : State()
    }

    /**
     * A missing saved value yields false, because only an exact true passes the comparison.
     */
    private val wholeRegionSelectable = savedStateHandle.get<Boolean>(EXTRA_WHOLE_REGION_SELECTABLE) == true
    private val scope = savedStateHandle.get<String>(EXTRA_SCOPE)

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val uiState: StateFlow<State> = mutableState.asStateFlow()

    private var fetchJob: Job? = null

    fun fetchCities(region: Location) {
        mutableState.update { State.Loading }
        // Cancelling before the new launch stops an older request from replacing the newer
        // region's state.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            mutableState.value = run {
                try {
                    // A null regionId makes requireNotNull throw, and the catch below turns that
                    // into an Error state. Each returned city gets the selected region's regionId
                    // copied in.
                    val cities = locationChooserService.getCities(
                        regionId = requireNotNull(region.regionId),
                        // Only the invoicing scope is passed on to the service
                        scope = if (scope == EXTRA_SCOPE_INVOICING) "invoicing" else null
                    ).map { city -> city.copy(regionId = region.regionId) }
                    State.Loaded(
                        selectedRegion = region,
                        cities = cities,
                        wholeRegionSelectable = wholeRegionSelectable
                    )
                } catch (t: Throwable) {
                    // Rethrowing lets a cancelled fetch end without publishing an Error over the
                    // state of the request that replaced it.
                    if (t is CancellationException) throw t
                    State.Error(t) { fetchCities(region) }
                }
            }
        }
    }

    companion object {
        private const val EXTRA_WHOLE_REGION_SELECTABLE = "location.wholeRegionSelectable"
        private const val EXTRA_SCOPE = "location.scope"
        private const val EXTRA_SCOPE_INVOICING = "location.invoicingScope"
    }
}
