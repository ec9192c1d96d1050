package com.norravia.ad.phone

/**
 * The phone load as the gallery and the buy options screen follow it ([ContactView.getPhonesFlow]):
 * a failed load comes as a [Success] whose result failed.
 */
sealed interface UiState {
    data object Idle : UiState
    data object Loading : UiState
    data class Success(val data: Result<List<String>>) : UiState
    /** A state the callers handle that this view model does not emit: failures come in [Success]. */
    data object Error : UiState
}
