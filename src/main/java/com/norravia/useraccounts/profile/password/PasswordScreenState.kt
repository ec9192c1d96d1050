/*
 * Password screen states: loading, or loaded with current and new password fields.
 */
package com.norravia.useraccounts.profile.password

sealed interface PasswordScreenState {

    data object Loading : PasswordScreenState

    data class Loaded(
        val currentPasswordState: PasswordFieldState,
        val newPasswordState: PasswordFieldState
    ) : PasswordScreenState
}
