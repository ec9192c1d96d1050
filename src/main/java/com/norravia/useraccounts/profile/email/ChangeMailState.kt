/*
 * Screen state: Loading, or Loaded with the typed email and any error.
 */
package com.norravia.useraccounts.profile.email

sealed interface ChangeMailState {
    data object Loading : ChangeMailState
    data class Loaded(
        val emailInput: String,
        val error: Throwable?
    ) : ChangeMailState
}
