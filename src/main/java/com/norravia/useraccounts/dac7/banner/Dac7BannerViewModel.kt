/*
 * Keeps banner state in a StateFlow that starts disabled. Each fetchDac7Status call launches a
 * coroutine in viewModelScope that fetches the status and publishes the converted state.
 */
package com.norravia.useraccounts.dac7.banner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.useraccounts.dac7.Dac7DataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class Dac7BannerViewModel(
    private val dac7StatusUseCase: Dac7DataSource,
    private val dac7UiStateConverter: Dac7BannerUiStateConverter
) : ViewModel() {
    private val mutableState = MutableStateFlow(Dac7BannerUiState(enabled = false))
    val state: StateFlow<Dac7BannerUiState> = mutableState

    fun fetchDac7Status() = viewModelScope.launch {
        kotlin.runCatching {
            // A failure in fetch, parse or conversion is caught by runCatching and leaves the
            // previous state unchanged.
            mutableState.value = dac7UiStateConverter.toUiState(dac7StatusUseCase.fetch())
        }
    }
}
