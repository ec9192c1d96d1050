/*
 * Banner display state, whose defaults mean a hidden, not submitted banner with no link and an
 * empty deadline.
 */
package com.norravia.useraccounts.dac7.banner

data class Dac7BannerUiState(
    val enabled: Boolean = false,
    val isSubmitted: Boolean = false,
    val payoutsPaused: Boolean = false,
    val goToFormLink: String? = null,
    val deadline: String = ""
)
