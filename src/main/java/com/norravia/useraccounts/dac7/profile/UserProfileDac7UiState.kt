/*
 * Immutable state for the profile section in which only enabled is required, and every other field
 * defaults to false, null or empty.
 */
package com.norravia.useraccounts.dac7.profile

import androidx.annotation.StringRes

data class UserProfileDac7UiState(
    val enabled: Boolean,
    val showBlockingText: Boolean = false,
    val isSubmitted: Boolean = false,
    val payoutsPaused: Boolean = false,
    val learnMoreLink: String? = null,
    val goToFormLink: String? = null,
    val deadline: String = "",
    @StringRes val subheader: Int? = null
)
