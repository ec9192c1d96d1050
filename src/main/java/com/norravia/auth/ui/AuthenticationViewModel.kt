/*
 * Runs the last step of login: it exchanges a login code for credentials, saves them in the
 * SessionStore and exposes progress as a UiState flow that starts at null. A flag kept in
 * SavedStateHandle records whether authorization was started, so it survives process recreation.
 */
package com.norravia.auth.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.auth.usecase.CiamCredentialsUseCase
import com.norravia.common.auth.SessionStore
import com.norravia.common.util.BugTracker
import dispatchers.AppCoroutineDispatchers
import app.ui2.UiState
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AuthenticationViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getCiamCredentialsUseCase: CiamCredentialsUseCase,
    private val loginManager: SessionStore,
    private val dispatchers: AppCoroutineDispatchers,
    private val bugTracker: BugTracker
) : ViewModel() {

    private val uiStateFlow = MutableStateFlow<UiState?>(null)
    val uiState: StateFlow<UiState?>
        get() = uiStateFlow

    /**
     * A missing key or a null value both count as false, so a fresh handle reports that
     * authorization has not started.
     */
    fun isAuthorizationStarted() = savedStateHandle.get<Boolean>(AUTHORIZATION_STARTED) == true

    fun loadCredentials(loginCode: String) {
        viewModelScope.launch(dispatchers.io) {
            uiStateFlow.emit(UiState.Loading)
            runCatching {
                val credentials = getCiamCredentialsUseCase.exchangeCode(loginCode)
                // Incomplete credentials throw IllegalStateException here, so nothing is saved and
                // the failure branch emits UiState.Error.
                check(credentials.isComplete)
                loginManager.saveSession(credentials)
                uiStateFlow.emit(UiState.Success)
            }.onFailure {
                // The report wraps the failure in AuthenticationException, while the UI state
                // receives the original throwable.
                bugTracker.reportException(AuthenticationException(it))
                uiStateFlow.emit(UiState.Error(it as Exception))
            }
        }
    }

    fun setAuthorizationStarted(value: Boolean) {
        savedStateHandle[AUTHORIZATION_STARTED] = value
    }

    companion object {
        private const val AUTHORIZATION_STARTED = "authorization_started"
    }

    class AuthenticationException(cause: Throwable) : IOException("Authentication error", cause)
}
