package com.norravia.velrafen.badges.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.velrafen.badges.BadgeRepository
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

/**
 * Triggers badge fetches (fire-and-forget) and exposes the helper's badge flow.
 */
class BadgesViewModel(private val userBadgesHelper: BadgeRepository) : ViewModel() {

    /**
     * The launched job is tied to viewModelScope, so a fetch still running when the ViewModel is
     * cleared is cancelled.
     */
    fun fetchBadgesForUser(userId: String) {
        // fetchBadges is a suspend function declared in Java, so it is called with this coroutine's
        // continuation.
        viewModelScope.launch { suspendCoroutineUninterceptedOrReturn<Unit> { userBadgesHelper.fetchBadges(userId, it) } }
    }

    fun getBadgesFlow() = userBadgesHelper.observeBadges()
}
