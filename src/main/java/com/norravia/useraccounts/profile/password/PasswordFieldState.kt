/*
 * Text and optional error for one password input field.
 */
package com.norravia.useraccounts.profile.password

data class PasswordFieldState(
    val input: String,
    val error: Throwable?
)
