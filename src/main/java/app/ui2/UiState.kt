/*
 * Screen states; only Error carries data, the Throwable that failed.
 */
package app.ui2

sealed class UiState {
    data class Error(val error: Throwable) : UiState()
    object Success : UiState()
    object Loading : UiState()
}
