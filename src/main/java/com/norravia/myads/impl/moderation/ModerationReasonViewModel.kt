/*
 * Holds the moderation-reason screen state as a flow of ModerationResult and loads the reason for
 * the ad id read from the saved arguments. The first read of state launches the load. Afterwards
 * onEvent either attaches a one-off event to the current result or, for Dismiss, resets to Idle
 * and loads again.
 */
package com.norravia.myads.impl.moderation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.myads.impl.list.datasource.MyAdsDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ModerationReasonViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val myAdsRepository: MyAdsDataSource,
) : ViewModel() {

    /**
     * A missing "adId" becomes 0, which loadReason treats as an error without calling the
     * repository.
     */
    private val adId: Int by lazy { savedStateHandle.get<Int>("adId") ?: 0 }

    /**
     * State is written here, and state hands out this same instance.
     */
    val uiState = MutableStateFlow<ModerationResult>(ModerationResult.Idle)

    private val isEditable: Boolean by lazy { savedStateHandle.get<Boolean>("editable") ?: false }

    /** represents the viewModel state exposed to the View using [StateFlow]
     *  */
    val state: StateFlow<ModerationResult> by lazy {
        // the first access starts loading the reason
        loadReason()
        uiState
    }


    /**
     * Idle has no event field, so any command that arrives while loading is dropped.
     */
    private fun updateState(event: ModerationEvent?) {
        when (val state = uiState.value) {
            is ModerationResult.Error -> uiState.value = state.copy(event = event)
            ModerationResult.Idle -> {}
            is ModerationResult.Success -> uiState.value = state.copy(event = event)
        }
    }

    private fun loadReason() {
        viewModelScope.launch {
            if (adId == 0) {
                uiState.value = ModerationResult.Error()
                return@launch
            }
            // The id is passed as a string, and a fetched ad is wrapped together with the editable
            // flag.
            myAdsRepository.fetchAd(adId.toString()).onSuccess {
                uiState.value = ModerationResult.Success(it, isEditable)
            }.onFailure {
                uiState.value = ModerationResult.Error()
            }
        }
    }

    fun onEvent(events: ModerationCommand) {
        when (events) {
            ModerationCommand.Submit -> updateState(ModerationEvent.Dismiss)
            ModerationCommand.Cancel -> updateState(ModerationEvent.OpenAd(adId = adId))
            ModerationCommand.Refresh -> updateState(null)
            ModerationCommand.Dismiss -> {
                // Setting Idle first makes the screen show progress until the new load finishes.
                uiState.value = ModerationResult.Idle
                loadReason()
            }
        }
    }
}
