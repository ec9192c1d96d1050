/*
 * Loads the districts of a city for a chooser screen and publishes a Loading, Error or Loaded
 * state through uiState. fetchDistricts resets the state to Loading, cancels any running request
 * and launches a new one in viewModelScope. An Error state holds a retry lambda that reruns the
 * call for the same city.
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

class DistrictChooserViewModel(
    savedStateHandle: SavedStateHandle,
    private val locationChooserService: LocationChooserService
) : ViewModel() {

    sealed class State {
        data object Loading : State()
        data class Error(val error: Throwable, val retry: () -> Unit) : State()
        data class Loaded(
            val selectedCity: Location,
            val districts: List<Location>,
            val wholeCitySelectable: Boolean
        ) : State()
    }

    /**
     * Read once at construction, and a missing value counts as false.
     */
    private val wholeCitySelectable = savedStateHandle.get<Boolean>(EXTRA_WHOLE_CITY_SELECTABLE) == true

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val uiState: StateFlow<State> = mutableState.asStateFlow()

    private var fetchJob: Job? = null

    fun fetchDistricts(city: Location) {
        mutableState.update { State.Loading }
        // Without this cancel, an earlier and slower request could publish its districts after a
        // later city was chosen.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            mutableState.value = run {
                try {
                    // A null cityId throws inside the try and becomes an Error state. Each
                    // district is given the city's cityId and regionId.
                    val districts = locationChooserService.getDistricts(requireNotNull(city.cityId))
                        .map { district -> district.copy(cityId = city.cityId, regionId = city.regionId) }
                    State.Loaded(
                        selectedCity = city,
                        districts = districts,
                        wholeCitySelectable = wholeCitySelectable
                    )
                } catch (t: Throwable) {
                    // A cancelled fetch is rethrown so it never writes an Error state.
                    if (t is CancellationException) throw t
                    State.Error(t) { fetchDistricts(city) }
                }
            }
        }
    }

    companion object {
        private const val EXTRA_WHOLE_CITY_SELECTABLE = "location.wholeCitySelectable"
    }
}
