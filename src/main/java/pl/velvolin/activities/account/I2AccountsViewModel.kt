package pl.velvolin.activities.account

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.i2.LegacyAccountApi
import kotlinx.coroutines.launch

/**
 * The confirmation screens of the account links (password changed, e-mail changed): the link's
 * address, passed to the screen as "url", is opened on the old i2 account pages, which confirm the
 * change. Any failure of the request shows the error state, from which [query] is run again.
 */
class I2AccountsViewModel(
    savedStateHandle: SavedStateHandle,
    private val accountApi: LegacyAccountApi,
) : ViewModel() {

    enum class UiState { Loading, Success, Error }

    private val url: String? = savedStateHandle["url"]

    var uiState by mutableStateOf(UiState.Loading)
        private set

    fun query() {
        uiState = UiState.Loading
        viewModelScope.launch {
            uiState = runCatching { accountApi.fetchAccount(requireNotNull(url)) }
                .fold(onSuccess = { UiState.Success }, onFailure = { UiState.Error })
        }
    }
}
