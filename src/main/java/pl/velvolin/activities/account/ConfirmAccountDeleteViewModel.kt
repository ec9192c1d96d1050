package pl.velvolin.activities.account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.api.AccountSettingsApi
import kotlinx.coroutines.launch

/**
 * Confirms an account deletion with the hash of the confirmation link (the screen's "hash"
 * extra). Success only when the account settings page answers "ok"; otherwise, or when the
 * request fails, the error state, from which [deleteAccount] is run again.
 */
class ConfirmAccountDeleteViewModel(
    savedStateHandle: SavedStateHandle,
    private val accountSettingsApi: AccountSettingsApi,
) : ViewModel() {

    enum class UiState { Loading, Success, Error }

    private val hash: String? = savedStateHandle["hash"]

    private val state = mutableStateOf(UiState.Loading)

    fun uiState(): UiState = state.value

    fun deleteAccount() {
        state.value = UiState.Loading
        viewModelScope.launch {
            val ok = runCatching { accountSettingsApi.deleteAccount(requireNotNull(hash)).isOk }.getOrDefault(false)
            state.value = if (ok) UiState.Success else UiState.Error
        }
    }
}
