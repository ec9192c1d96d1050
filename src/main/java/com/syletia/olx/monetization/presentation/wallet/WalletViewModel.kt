/*
 * Loads wallet data through the use case into a state flow the screen observes, and passes click
 * events through a buffered channel. loadWalletData runs on creation and can be called again. It
 * sets Loading, then on success merges the wallet, bonus and refund entries into one list sorted
 * by expiry date and emits Success with the postpaid limits. On failure it emits Error.
 */
package com.syletia.olx.monetization.presentation.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syletia.olx.monetization.data.entity.PostpaidLimits
import com.syletia.olx.monetization.data.entity.UserWalletResponse
import com.syletia.olx.monetization.domain.usecase.GetWalletDataUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.EditExperienceViewModel
import app.drawable.StringResources

/**
 * [WalletViewModel] Wallet Screen ViewModel
 */
class WalletViewModel(private val getWalletDataUseCase: GetWalletDataUseCase) : ViewModel() {

    sealed class UiEvent {
        data object ShowExplanations : UiEvent()
        data object GoToTopUp : UiEvent()
    }

    sealed class UiState {
        data object Loading : UiState()
        data class Error(val error: Throwable) : UiState()
        data class Success(
            val userWallet: UserWalletResponse.Data,
            val walletDetails: List<EditExperienceViewModel>,
            val postpaidLimits: PostpaidLimits?
        ) : UiState()
    }

    // region State and events
    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    /**
     * With receiveAsFlow, each event goes to one collector exactly once, unlike a state flow,
     * which would replay its latest value.
     */
    private val eventChannel = Channel<UiEvent>(Channel.BUFFERED)

    val uiState: StateFlow<UiState> get() = _uiState
    val events: Flow<UiEvent> get() = eventChannel.receiveAsFlow()

    // endregion

    init {
        loadWalletData()
    }

    fun loadWalletData() {
        viewModelScope.launch {
            // Resetting to Loading first means a reload shows progress instead of the previous
            // Success or Error.
            _uiState.emit(UiState.Loading)
            val userWallet = getWalletDataUseCase.getWalletData()

            // resultPair holds the wallet response data first and the nullable postpaid limits
            // second, as passed to Success below.
            userWallet.onSuccess { resultPair ->
                val walletData = resultPair.first
                val details = mutableListOf<EditExperienceViewModel>()
                details.addAll(
                    walletData.wallet.details.map { wallet ->
                        EditExperienceViewModel(StringResources.wallet_wallet, walletData.wallet.unit, wallet.value, wallet.expiration)
                    }
                )

                details.addAll(
                    walletData.bonus.details.map { bonus ->
                        EditExperienceViewModel(StringResources.wallet_points, walletData.bonus.unit, bonus.value, bonus.expiration)
                    }
                )
                details.addAll(
                    walletData.refund.details.map { refund ->
                        EditExperienceViewModel(StringResources.wallet_refunds, walletData.refund.unit, refund.value, refund.expiration)
                    }
                )
                // Entries from all three sources are merged and then ordered by expiry, with
                // entries that have no expiry date placed first.
                val sortedList = details.sortedWith(WalletDateComparator())
                _uiState.emit(UiState.Success(walletData, sortedList, resultPair.second))
            }

            // Both onSuccess and onFailure are attached, but only one of them runs for a given
            // result.
            userWallet.onFailure { _uiState.emit(UiState.Error(it)) }
        }
    }

    /**
     * The send runs in viewModelScope because sending on the channel can suspend once its buffer
     * is full.
     */
    fun onShowExplanationsClicked() {
        viewModelScope.launch {
            eventChannel.send(UiEvent.ShowExplanations)
        }
    }

    fun onTopUpClicked() {
        viewModelScope.launch {
            eventChannel.send(UiEvent.GoToTopUp)
        }
    }
}
