/*
 * Drives a transaction confirmation screen through one ViewState stream that the UI observes. The
 * state starts Idle. With a transaction id, loadStatus sets Loading and asks the use case for the
 * status, then maps the response to Success, PayOffline or TransactionError. If the call fails, it
 * sets Error instead. Without an id, it reads the title and subtitle from SavedStateHandle.
 */
package com.syletia.olx.monetization.presentation.confirmation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syletia.olx.monetization.domain.model.Provider
import com.syletia.olx.monetization.domain.model.ProviderData
import com.syletia.olx.monetization.domain.model.Status
import com.syletia.olx.monetization.domain.usecase.GetTransactionStatusUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TransactionStatusViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getStatus: GetTransactionStatusUseCase,
) : ViewModel() {

    /**
     * TransactionError carries the server's title and subtitle for a failed transaction, while
     * Error carries only the exception message, which may be null.
     */
    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        data class Success(val title: String, val subtitle: String?) : ViewState()
        data class PayOffline(val data: ProviderData) : ViewState()
        data class TransactionError(val title: String, val subtitle: String?) : ViewState()
        data class Error(val message: String?) : ViewState()
    }

    /**
     * Remains Idle when loadStatus gets no id and the saved state has no "title" entry.
     */
    private val mutableUiState = MutableStateFlow<ViewState>(ViewState.Idle)
    val uiState = mutableUiState.asStateFlow()

    private fun getTitle() = savedStateHandle.get<String>("title")
    fun getSubtitle() = savedStateHandle.get<String>("subtitle")

    // Without a transaction id, the title and subtitle passed to the screen are shown as a success.
    fun loadStatus(transactionId: String?) {
        if (transactionId != null) {
            fetchStatus(transactionId)
        } else {
            // A missing title changes nothing, so the screen stays in its current state.
            getTitle()?.let {
                mutableUiState.value = ViewState.Success(title = it, subtitle = getSubtitle())
            }
        }
    }

    fun fetchStatus(transactionId: String) {
        // Set before the coroutine starts, so observers see Loading before any result arrives.
        mutableUiState.value = ViewState.Loading
        viewModelScope.launch {
            // The coroutine runs in viewModelScope, so it is cancelled when the ViewModel is
            // cleared, and no result is delivered after that.
            getStatus.getTransactionStatus(transactionId).onSuccess { response ->
                mutableUiState.value = when (response.status) {
                    // The when is used as a value, so it must cover every Status case.
                    Status.SUCCESS -> ViewState.Success(
                        title = response.title,
                        subtitle = response.subtitle
                    )
                    Status.OFFLINE -> {
                        // Missing providerData or an UNKNOWN provider falls back to the error
                        // view; any other provider value goes to the offline payment screen,
                        // which requires providerData to be present.
                        val providerData = response.providerData
                        if (providerData != null && providerData.provider != Provider.UNKNOWN) {
                            ViewState.PayOffline(providerData)
                        } else {
                            ViewState.TransactionError(
                                title = response.title,
                                subtitle = response.subtitle
                            )
                        }
                    }
                    // Uses the same view as an OFFLINE response without usable provider data.
                    Status.ERROR -> ViewState.TransactionError(
                        title = response.title,
                        subtitle = response.subtitle
                    )
                }
            }.onFailure { exception ->
                mutableUiState.value = ViewState.Error(exception.message)
            }
        }
    }
}
