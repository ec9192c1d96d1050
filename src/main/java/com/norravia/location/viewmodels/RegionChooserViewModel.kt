/*
 * Loads the region list for a chooser screen and exposes it as a state flow that moves from
 * loading to either loaded or error. Nothing is fetched until uiState is first read, because that
 * read triggers the lazy holder. The request runs in viewModelScope, so it is cancelled with the
 * view model. On failure, the error state carries a retry callback that runs the same fetch again.
 */
package com.norravia.location.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.location.Location
import com.norravia.location.LocationChooserService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RegionChooserViewModel(
    private val locationChooserService: LocationChooserService
) : ViewModel() {

    private val uiStateFlow = MutableStateFlow<RegionUiState>(RegionUiState.LoadingState)
    /**
     * Lazy means fetchRegions runs only on the first read of uiState; every later read returns the
     * same flow.
     */
    private val uiStateLazy = lazy { createUiState() }

    val uiState: StateFlow<RegionUiState>
        get() = uiStateLazy.value


    private fun createUiState(): StateFlow<RegionUiState> {
        fetchRegions()
        return uiStateFlow.asStateFlow()
    }

    private fun fetchRegions() {
        // First set state as loading
        uiStateFlow.update { RegionUiState.LoadingState }

        viewModelScope.launch {
            uiStateFlow.update {
                val callResult = runCatching { locationChooserService.getRegions() }

                // On failure, retry points back to fetchRegions, so calling it first resets the
                // state to LoadingState and then starts a new request.
                callResult.fold(
                    onSuccess = { RegionUiState.LoadedState(it) },
                    onFailure = { RegionUiState.ErrorState(it, ::fetchRegions) }
                )
            }
        }
    }

    //region RegionUiState
    sealed class RegionUiState {
        data object LoadingState : RegionUiState() {
            override fun toString(): String = "Loading"
        }

        @ConsistentCopyVisibility
        data class ErrorState internal constructor(
            val error: Throwable,
            val retry: () -> Unit
        ) : RegionUiState() {
            override fun toString(): String = "Error(error=$error, retry=$retry)"
        }

        @ConsistentCopyVisibility
        data class LoadedState internal constructor(
            val regions: List<Location>
        ) : RegionUiState() {
            override fun toString(): String = "Loaded(regions=$regions)"
        }
    }
    //endregion
}
