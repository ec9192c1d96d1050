/*
 * Holds the account tab's menu state and its one-off events. fetchBrateVoData runs
 * GetBrateVoInfoUseCase in viewModelScope and writes the resulting AccountState into a StateFlow.
 * logout sends a Logout event through a buffered channel for the screen to act on. The fetch job
 * is kept so that a repeated call can be skipped or replaced.
 */
package com.norravia.bratevo.impl.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bratevo.menu.AccountState
import com.norravia.bratevo.impl.domain.usecase.GetBrateVoInfoUseCase
import com.norravia.common.auth.SessionStore
import com.norravia.common.core.Country
import com.norravia.common.util.Tracker2
import core.util.ExperimentHelper
import core.util.UserSession
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The account tab's state: the menu for the signed-in user or for a visitor, and the logout. */
class BrateVoViewModel internal constructor(
    private val getBrateVoInfo: GetBrateVoInfoUseCase,
    private val sessionStore: SessionStore,
    private val userSession: UserSession,
    private val experimentHelper: ExperimentHelper,
    private val country: Country,
    private val tracker: Tracker2,
    val postLogoutHandler: PostLogoutHandler,
) : ViewModel() {

    /**
     * The state starts as loading with a logged-out menu of no entries, so the screen has
     * something to draw before the first fetch ends.
     */
    data class State(val isLoading: Boolean = true, val menu: AccountState = AccountState.LoggedOut(emptyList()))

    sealed interface ViewEvent {
        data object Logout : ViewEvent
    }

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state

    /**
     * The channel is buffered, so logout's send doesn't suspend while no collector is active;
     * receiveAsFlow hands each event to only one collector.
     */
    private val _events = Channel<ViewEvent>(Channel.BUFFERED)
    val events: Flow<ViewEvent> = _events.receiveAsFlow()

    /** A signed-in user logs out through the logout page first. */
    val stableFlag: Boolean get() = userSession.isLoggedIn

    private var fetch: Job? = null

    fun getTracker(): Tracker2 = tracker

    fun isPolandOrRomaniaOrFlagged(): Boolean =
        experimentHelper.isEnabled("UP-991") || country == Country.Poland || country == Country.Romania

    /** Loads the menu; a fetch already under way is kept unless [force] asks for a new one. */
    fun fetchBrateVoData(force: Boolean = false) {
        // Example: a second call without force while the first is still active returns here,
        // leaving one fetch; with force=true, the running job is cancelled below and a new one
        // starts.
        if (!force && fetch?.isActive == true) return
        fetch?.cancel()
        fetch = viewModelScope.launch {
            // On failure, only isLoading is cleared and the previous menu is kept; on success, the
            // whole state is replaced.
            runCatching { getBrateVoInfo() }.onSuccess { menu ->
                _state.update { State(isLoading = false, menu = menu) }
            }.onFailure { _state.update { it.copy(isLoading = false) } }
        }
    }

    fun logout() {
        viewModelScope.launch {
            // The session is loaded before the event is sent, so the screen sees Logout only after
            // that call has returned.
            sessionStore.loadSession()
            _events.send(ViewEvent.Logout)
        }
    }
}
