/*
 * Holds the card list screen's state as one observable value, loading cards on creation and again
 * after each successful deletion. Both actions launch in the view-model scope, publish Loading
 * first, run their use case on the IO dispatcher, and fold the returned result into a final state.
 * A fetch failure becomes a bare FetchError that drops the throwable, while a delete failure keeps
 * a mapped error model for display.
 */
package pl.velvolin.features.lanvomex.ui.config

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatchers.AppCoroutineDispatchers
import com.norravia.common.network.ErrorModel
import errormapping.ErrorMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.velvolin.features.lanvomex.domain.model.UserCards
import pl.velvolin.features.lanvomex.domain.usecase.DeleteUserCardUseCase
import pl.velvolin.features.lanvomex.domain.usecase.LoadUserCardsUseCase

internal class CardManagementViewModel(
    private val dispatchers: AppCoroutineDispatchers,
    private val loadUserCardsUseCase: LoadUserCardsUseCase,
    private val deleteUserCardUseCase: DeleteUserCardUseCase
) : ViewModel() {
    /**
     * Starts as null and is replaced by Loading when the fetch launched from init runs, so
     * observers can see null before any real state.
     */
    private val mutableState = MutableStateFlow<UiState?>(null)
    val state: StateFlow<UiState?> = mutableState.asStateFlow()

    init {
        fetchUserCards()
    }

    /**
     * Returns the launched Job. A successful delete emits no state of its own; it starts a fresh
     * fetch, so observers see Loading again and then either the updated list or FetchError.
     */
    fun deleteCard(cardId: String, isSeller: Boolean) = viewModelScope.launch {
        mutableState.value = UiState.Loading
        withContext(dispatchers.io) {
            deleteUserCardUseCase(cardId, isSeller)
        }.fold(
            onSuccess = {
                fetchUserCards()
            },
            onFailure = { throwable ->
                mutableState.value = UiState.DeleteError(ErrorMapper.map(throwable))
            }
        )
    }

    fun fetchUserCards() = viewModelScope.launch {
        mutableState.value = UiState.Loading
        withContext(dispatchers.io) {
            loadUserCardsUseCase()
        }.fold(
            onSuccess = { cards ->
                mutableState.value = UiState.Success(cards)
            },
            onFailure = {
                mutableState.value = UiState.FetchError
            }
        )
    }

    /**
     * Loading is emitted again at the start of every fetch and delete, so one screen may move
     * between it and a result several times.
     */
    sealed interface UiState {
        object Loading : UiState
        data class Success(val data: UserCards) : UiState
        object FetchError : UiState
        data class DeleteError(val error: ErrorModel) : UiState
    }
}
