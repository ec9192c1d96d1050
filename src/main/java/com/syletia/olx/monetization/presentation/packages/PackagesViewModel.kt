/*
 * Exposes the paid-package list to the UI as a StateFlow that starts in Loading and is first
 * filled from the init block. Each loadPackages call resets the state to Loading, calls the use
 * case, and emits Success or Error.
 */
package com.syletia.olx.monetization.presentation.packages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syletia.olx.monetization.domain.usecase.GetPacketsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.monetization.model.PaidProduct

class PackagesViewModel(private val getPackagesUseCase: GetPacketsUseCase) : ViewModel() {

    private val uiStateFlow: MutableStateFlow<PackagesUiState> = MutableStateFlow(PackagesUiState.Loading)
    /**
     * Callers only see the read-only type, so only this class changes the state.
     */
    val uiState: StateFlow<PackagesUiState>
        get() = uiStateFlow

    init {
        loadPackages()
    }

    fun loadPackages() {
        viewModelScope.launch {
            // Resets to Loading so a repeated call shows progress again.
            uiStateFlow.emit(PackagesUiState.Loading)
            val result = getPackagesUseCase()
            // A package lands in activePackages if active and in expiredPackages if expired or
            // used, so the lists can overlap.
            result.getOrNull()?.let { packets ->
                uiStateFlow.emit(PackagesUiState.Success(activePackages = packets.filter { it.content.isActive },
                    expiredPackages = packets.filter { it.content.isExpired || it.content.isUsed }))
            }
            result.exceptionOrNull()?.let {
                uiStateFlow.emit(PackagesUiState.Error(it))
            }
        }
    }

    sealed class PackagesUiState {
        object Loading : PackagesUiState()
        data class Success(val activePackages: List<PaidProduct>, val expiredPackages: List<PaidProduct>) : PackagesUiState()
        data class Error(val error: Throwable) : PackagesUiState()
    }
}
