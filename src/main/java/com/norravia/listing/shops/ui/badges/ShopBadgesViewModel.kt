/*
 * Supplies shop badges to the UI and starts loading them for the user whose id is held in the
 * saved state. Badges are observed from the repository at construction. Loading starts in init and
 * fetches only when the provider reports that it has badges. Rendering is left to the provider,
 * and each badge click is tracked under its badge type with the common params and the user id.
 */
package com.norravia.listing.shops.ui.badges

import android.view.ViewGroup
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.util.Tracker2
import com.norravia.velrafen.badges.Badge
import com.norravia.velrafen.badges.BadgeProvider
import com.norravia.velrafen.badges.BadgeRepository
import tracking.TrackingScope
import tracking.dimUserId
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ShopBadgesViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val badgesController: BadgeProvider,
    private val userBadgesHelper: BadgeRepository,
    private val tracker: Tracker2
) : ViewModel() {

    /**
     * Resolved lazily on first use; throws IllegalArgumentException if the saved state has no
     * value under the userId key.
     */
    private val userId: String by lazy {
        requireNotNull(savedStateHandle.get<String>(USER_ID))
    }
    /**
     * Set before init runs, because property initializers execute in declaration order, so the
     * flow exists before loading begins.
     */
    private val badges = userBadgesHelper.observeBadges()
    init {
        launchLoadBadges()
    }

    fun getBadges(): StateFlow<List<Badge>> = badges

    fun createFillBadgesView(): (ViewGroup, List<Badge>) -> Unit {
        return { viewGroup: ViewGroup, badges: List<Badge> ->
            fillBadgesView(viewGroup, badges)
        }
    }

    private fun fillBadgesView(container: ViewGroup, badges: List<Badge>) {
        badgesController.renderBadges(
            badges,
            container,
            true,
            { badgeType: String ->
                trackBadgeClick(badgeType)
            }
        )
    }

    private fun trackBadgeClick(badgeType: String) {
        tracker.track(badgeType) {
            TrackingScope.addCommonParams(this)
            dimUserId(userId)
        }
    }

    fun launchLoadBadges() {
        viewModelScope.launch {
            if (badgesController.hasBadges()) {
                userBadgesHelper.fetchBadges(userId)
            }
        }
    }

    companion object {
        private const val USER_ID = "userId"
    }
}
