/*
 * Keeps the typed email and the last error, publishes them as Compose state, and signals a
 * completed save through a separate boolean StateFlow. Submitting clears the error, validates the
 * trimmed input in a coroutine, and, if validation does not throw, tracks the click and saves
 * through the repository. While the save runs the state is Loading. Success sets the flow to true,
 * while an exception from validation or saving is stored and shown alongside the current input.
 */
package com.norravia.useraccounts.profile.email

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.util.Tracker2
import com.norravia.useraccounts.profile.data.repository.AccountRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import validation3.Validator

class ChangeMailViewModel(
    private val accountRepository: AccountRepository,
    private val tracker: Tracker2,
    private val emailValidator: Validator
) : ViewModel() {

    /**
     * Every Loaded state is rebuilt from these two fields by pushState, so they must be updated
     * before it is called.
     */
    private var emailInput = ""
    private var error: Throwable? = null

    private val uiState = mutableStateOf<ChangeMailState>(ChangeMailState.Loaded(emailInput, error))
    var state: ChangeMailState
        get() = uiState.value
        private set(value) {
            uiState.value = value
        }

    private val loadingState = MutableStateFlow(false)

    val stateFlow = loadingState.asStateFlow()

    internal fun onEmailInputChanged(input: String) {
        error = null
        emailInput = input
        pushState()
    }

    internal fun onSubmit() {
        error = null

        pushState()

        viewModelScope.launch {
            // Any exception thrown by validate counts as a validation failure, and the returned
            // value is ignored.
            runCatching {
                emailValidator.validate(emailInput.trim())
            }.onSuccess {
                tracker.trackEvent("change_email_click")

                // saveEmail starts its own coroutine, so this callback returns at once.
                saveEmail(emailInput.trim())
            }.onFailure {
                error = it
                pushState()
            }
        }
    }

    private fun saveEmail(email: String) {
        viewModelScope.launch {
            try {
                state = ChangeMailState.Loading
                accountRepository.changeEmail(email)

                // Reached only if changeEmail returns without throwing, and the state stays
                // Loading while the activity leaves.
                loadingState.value = true
            } catch (e: Throwable) {
                error = e
                // A failed save returns to Loaded with the entered email kept and the error
                // attached.
                pushState()
            }
        }
    }

    private fun pushState() {
        state = ChangeMailState.Loaded(emailInput, error)
    }
}
