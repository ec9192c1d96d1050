/*
 * Loads the top-ups once, when the view model is created. uiState moves from IdleState to
 * LoadingState, then to Success or Error. A tapped top-up is sent once as a GoToPay event through
 * a channel. Success is built from currentState, whose two display flags are fixed at
 * construction, so only the list changes after loading.
 */
package com.syletia.olx.monetization.presentation.topup.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.enums.DeliveryType
import com.syletia.olx.monetization.domain.usecase.GetTopUpsUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import model.TopUp

class TopUpViewModel(
    savedStateHandle: SavedStateHandle,
    private val getTopUps: GetTopUpsUseCase,
    private val deliveryType: DeliveryType,
) : ViewModel() {

    private val isUkraine = deliveryType == DeliveryType.Ukraine

    private var currentState = UiState.Success(
        topUps = emptyList(),
        showFundInfo = if (isUkraine) false else savedStateHandle.get<Boolean>("first_time") == true,
        showUaTopUpDisclaimer = isUkraine,
    )

    private val mutableUiState = MutableStateFlow<UiState>(UiState.IdleState)
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    /**
     * A default Channel has no buffer, so send suspends until a collector takes the event.
     * receiveAsFlow hands each event to only one collector.
     */
    private val events = Channel<UiEvent>()
    val eventFlow = events.receiveAsFlow()

    init {
        loadTopUps()
    }

    fun onTopUpSelected(productId: String, discounted: Boolean) {
        viewModelScope.launch {
            events.send(UiEvent.GoToPay(productId, discounted))
        }
    }

    private fun loadTopUps() {
        // LoadingState is set before the coroutine starts, so IdleState is replaced at once.
        mutableUiState.value = UiState.LoadingState
        viewModelScope.launch {
            getTopUps()
                .onSuccess {
                    // copy keeps the flags set at construction and replaces only the list.
                    currentState = currentState.copy(topUps = it)
                    mutableUiState.value = currentState
                }
                .onFailure { mutableUiState.value = UiState.Error(it.message) }
        }
    }

    sealed class UiEvent {
        data class GoToPay(val productId: String, val discounted: Boolean) : UiEvent()
    }

    sealed class UiState {
        object IdleState : UiState()
        object LoadingState : UiState()

        data class Success(
            val topUps: List<TopUp>,
            val showFundInfo: Boolean,
            val showUaTopUpDisclaimer: Boolean,
        ) : UiState()

        data class Error(val message: String?) : UiState()
    }

}
