/*
 * Holds the profile section's DAC7 state, which starts disabled. fetchDac7Status asks the data
 * source for a model, converts it and publishes the result. Each call launches its own coroutine,
 * so when calls overlap, the last successful one to finish sets the state.
 */
package com.norravia.useraccounts.dac7.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.useraccounts.dac7.Dac7DataSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class Dac7ProfileSectionViewModel(
    private val dac7StatusUseCase: Dac7DataSource,
    private val dac7UiStateConverter: Dac7UiStateConverter
) : ViewModel() {

    /**
     * The private mutable flow is exposed read-only through state, so only this class writes it.
     */
    private val mutableState = MutableStateFlow(UserProfileDac7UiState(enabled = false))
    val state = mutableState.asStateFlow()

    // Any failure while fetching or converting leaves the current state unchanged.
    fun fetchDac7Status(): Job = viewModelScope.launch {
        runCatching {
            val model = dac7StatusUseCase.fetch()
            mutableState.value = dac7UiStateConverter.toUiState(model)
        }
    }
}
