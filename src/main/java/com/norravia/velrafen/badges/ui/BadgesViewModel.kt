/*
 * Gives a screen access to BadgeRepository; fetched badges reach the UI only through
 * observeBadges, not from fetchBadgesForUser.
 */
package com.norravia.velrafen.badges.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.velrafen.badges.BadgeRepository
import kotlinx.coroutines.launch

/**
 * Triggers badge fetches (fire-and-forget) and exposes the helper's badge flow.
 */
class BadgesViewModel(private val userBadgesHelper: BadgeRepository) : ViewModel() {

    fun fetchBadgesForUser(userId: String) {
        // Cancelled with viewModelScope when the ViewModel is cleared, so an unfinished fetch is
        // dropped.
        viewModelScope.launch { userBadgesHelper.fetchBadges(userId) }
    }

    fun getBadgesFlow() = userBadgesHelper.observeBadges()
}
