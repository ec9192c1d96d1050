/*
 * Loads the session user's acceptance-rate data at creation and on every retry, exposing it
 * through two read-only StateFlows. The state starts at Idle and goes to Loading on each load,
 * then to Success or Error. The use case runs on the IO dispatcher, and the results are written
 * back in viewModelScope.
 */
package pl.velvolin.features.lanvomex.ui.acceptancerate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dispatchers.AppCoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.velvolin.features.lanvomex.domain.model.AcceptanceRateUserModel

@HiltViewModel
internal class AcceptanceRateViewModel @Inject constructor(
    private val useCase: AcceptanceRateUseCase,
    private val dispatchers: AppCoroutineDispatchers
) : ViewModel() {

    sealed class UiState {
        object Idle : UiState()
        object Loading : UiState()
        object Success : UiState()
        object Error : UiState()

        /**
         * These flags let the layout test for one state each without type checks.
         */
        val isError
            get() = this is Error

        val isLoading
            get() = this is Loading

        val isSuccess
            get() = this is Success
    }

    private val mutableState = MutableStateFlow<UiState>(UiState.Idle)
    val state = mutableState.asStateFlow()
    /**
     * Stays null until a load succeeds, and a later failure keeps the previous value.
     */
    private val mutableAcceptanceInfo = MutableStateFlow<AcceptanceRateUserModel?>(null)
    val acceptanceInfo = mutableAcceptanceInfo.asStateFlow()

    init {
        loadAcceptanceInfo()
    }

    /** The retry button of the error view: loads again. */
    fun onRetry() {
        loadAcceptanceInfo()
    }

    /**
     * Each call launches a separate job without cancelling earlier ones, so with overlapping
     * retries the last to finish sets the final state.
     */
    private fun loadAcceptanceInfo() = viewModelScope.launch {
        mutableState.value = UiState.Loading

        val response = withContext(dispatchers.io) {
            useCase.loadAcceptanceRateUser()
        }

        if (response.isSuccess) {
            mutableAcceptanceInfo.value = response.getOrThrow()
            mutableState.value = UiState.Success
        } else {
            mutableState.value = UiState.Error
        }
    }
}
