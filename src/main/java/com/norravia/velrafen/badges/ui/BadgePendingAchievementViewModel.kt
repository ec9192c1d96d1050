/*
 * Fetches the signed-in user's badges that are still pending achievement for the given country and
 * hands them to the UI as one-shot events. Each fetch runs in viewModelScope and is cancelled when
 * the view model is cleared.
 */
package com.norravia.velrafen.badges.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.velrafen.badges.Badge
import com.norravia.velrafen.badges.usecase.BadgePendingAchievementUseCase
import core.util.UserSession
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class BadgePendingAchievementViewModel(
    private val countryCode: String,
    private val pendingAchievementUseCase: BadgePendingAchievementUseCase,
    private val userSession: UserSession
) : ViewModel() {

    /**
     * This is a rendezvous channel, so send suspends until a collector takes the list, and
     * receiveAsFlow gives each list to only one collector.
     */
    private val pendingChannel = Channel<List<Badge>>()
    val pendingAchievements: Flow<List<Badge>> = pendingChannel.receiveAsFlow()

    fun fetchPendingAchievements() {
        viewModelScope.launch {
            // A logged-out user gets no emission at all, not an empty list.
            if (!userSession.isLoggedIn()) return@launch
            val pendingBadges = pendingAchievementUseCase.fetchPendingAchievements(
                    userId = userSession.userId, countryCode = countryCode
            )
            pendingChannel.send(pendingBadges)
        }
    }
}
