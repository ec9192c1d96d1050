/*
 * Draws the user-ads top bar. The profile name appears only once the scroll position reaches the
 * measured header height, and a share tap passes the loaded profile to onProfileClick.
 */
package com.norravia.listing.userads.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import com.norravia.listing.userads.UserAdsViewModel
import com.norravia.listing.userads.response.UserProfile

internal class UserAdsScreenTitle(
    private val loaded: UserAdsViewModel.UiState.Loaded?,
    private val onBack: () -> Unit,
    private val onProfileClick: (UserProfile) -> Unit,
    private val scrollState: ScrollState,
    private val headerHeightState: MutableState<Int>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() = renderTitle()

    @Composable
    private fun renderTitle() {
        val profile = loaded?.userProfile
        // With no loaded state, the bar gets an empty title.
        val text = profile?.name.orEmpty()
        // derivedStateOf re-evaluates when the scroll value or header height changes, and triggers
        // recomposition only when the result flips.
        val showTitle = remember { derivedStateOf { isPastThreshold(scrollState) } }

        UserTopBar(
            title = text,
            showTitle = showTitle.value,
            onBackClick = onBack,
            onShareClick = {
                loaded?.let { uiState ->
                    uiState.userProfile.let { current -> onProfileClick(current) }
                }
            }
        )
    }

    // True once the list has scrolled past the measured profile header.
    private fun isPastThreshold(scrollState: ScrollState): Boolean {
        // Example: with a 300 px header, a scroll of 299 keeps the title hidden and a scroll of
        // 300 shows it.
        return scrollState.value >= headerHeightState.value
    }
}
