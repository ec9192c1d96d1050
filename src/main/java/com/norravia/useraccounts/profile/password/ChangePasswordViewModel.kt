/*
 * Drives a change-password screen with two text fields, validation on submit, and then a
 * repository call. Field edits and results replace the immutable currentPasswordState and
 * newPasswordState, and refreshUiState copies them into the Compose-observed uiState as a Loaded
 * snapshot. onSubmit clears old errors and runs both validators in a coroutine. Only when neither
 * validator fails does it track a click and call savePassword. savePassword shows Loading, then
 * either maps a failure to one field's error or, on success, invokes onSuccess and emits a Unit
 * event.
 */
package com.norravia.useraccounts.profile.password

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.util.Tracker2
import com.norravia.useraccounts.profile.data.repository.AccountRepository
import com.norravia.useraccounts.profile.data.repository.exception.ChangePasswordExceptions
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ov.CompatibilitySection
import pv.ChangePasswordValidators

internal class ChangePasswordViewModel(
    private val accountRepository: AccountRepository,
    private val useCaseProvider: CompatibilitySection,
    private val tracker: Tracker2,
    private val changePasswordValidators: ChangePasswordValidators
) : ViewModel() {

    /**
     * Reassigned with new instances rather than mutated, so uiState only reflects a change after
     * refreshUiState builds a new Loaded from them.
     */
    var currentPasswordState = PasswordFieldState(input = "", error = null)
    var newPasswordState = PasswordFieldState(input = "", error = null)

    private val uiState = mutableStateOf<PasswordScreenState>(
        PasswordScreenState.Loaded(
            currentPasswordState = currentPasswordState,
            newPasswordState = newPasswordState
        )
    )

    /**
     * No replay or buffer: emit suspends until current collectors take the value, and an emission
     * with no collector is dropped.
     */
    private val events = MutableSharedFlow<Unit>()

    fun getUiState(): PasswordScreenState = uiState.value

    fun getEventFlow(): SharedFlow<Unit> = events.asSharedFlow()

    fun onCurrentPasswordChanged(passwordInput: String) {
        // Typing clears this field's error right away and leaves the other field's error in place.
        currentPasswordState = PasswordFieldState(input = passwordInput, error = null)
        refreshUiState()
    }

    fun onNewPasswordChanged(passwordInput: String) {
        newPasswordState = PasswordFieldState(input = passwordInput, error = null)
        refreshUiState()
    }

    fun onSubmit() {
        // Clears earlier errors before validation, so only failures from this submit are shown.
        currentPasswordState = currentPasswordState.copy(error = null)
        newPasswordState = newPasswordState.copy(error = null)
        refreshUiState()

        viewModelScope.launch {
            // validate signals invalid input by throwing, and the throwable itself becomes the
            // field's error. Both validators always run, so both fields can show errors together.
            runCatching {
                changePasswordValidators.currentPasswordValidator().validate(
                    currentPasswordState.input.trim()
                )
            }.onFailure {
                currentPasswordState = currentPasswordState.copy(error = it)
            }

            runCatching {
                changePasswordValidators.newPasswordValidator().validate(
                    newPasswordState.input.trim()
                )
            }.onFailure {
                newPasswordState = newPasswordState.copy(error = it)
            }

            // Validation errors are published. Input that passed goes to savePassword trimmed, the
            // same way it was validated.
            if (currentPasswordState.error != null || newPasswordState.error != null) refreshUiState()
            else {
                tracker.track(eventName = "change_password_click")
                savePassword(
                    currentPassword = currentPasswordState.input.trim(),
                    proposedPassword = newPasswordState.input.trim()
                )
            }
        }
    }

    fun savePassword(currentPassword: String, proposedPassword: String) {
        viewModelScope.launch {
            runCatching {
                // Loading is set inside runCatching, so a failure replaces it with Loaded plus the
                // error. On success the state stays Loading.
                setUiState(uiState = PasswordScreenState.Loading)
                accountRepository.changePassword(
                    currentPassword = currentPassword,
                    proposedPassword = proposedPassword
                )
            }.onFailure { ex ->
                if (ex is ChangePasswordExceptions.WrongCurrentPassword)
                    // Only WrongCurrentPassword is shown under the current-password field. Every
                    // other failure, including ones not from ChangePasswordExceptions, lands on
                    // the new-password field.
                    currentPasswordState = currentPasswordState.copy(error = ex)
                else
                    newPasswordState = newPasswordState.copy(error = ex)
                refreshUiState()
                return@launch
            }
            useCaseProvider.onSuccess.invoke()
            events.emit(Unit)
        }
    }

    private fun setUiState(uiState: PasswordScreenState) {
        this.uiState.value = uiState
    }

    private fun refreshUiState() {
        uiState.value = PasswordScreenState.Loaded(
            currentPasswordState = currentPasswordState,
            newPasswordState = newPasswordState
        )
    }
}
