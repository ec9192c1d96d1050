/*
 * Fetches a user's badges from the rating API on the IO dispatcher and publishes the mapped list
 * in a state flow that starts empty. Observers all receive the same read-only flow. A failed fetch
 * or an unsupported country leaves the last published list unchanged.
 */
package com.norravia.velrafen.badges

import app.rating.RatingApi
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

internal class UserBadgesHelperImpl(
    private val countryCode: String,
    private val dispatchers: AppCoroutineDispatchers,
    private val khonorService: RatingApi,
) : BadgeRepository {

    private val _badges: MutableStateFlow<List<Badge>> = MutableStateFlow(emptyList())
    private val badges: StateFlow<List<Badge>> = _badges.asStateFlow()

    override suspend fun fetchBadges(userId: String) {
        if (!isCountrySupported()) return

        // Any exception from the request is swallowed, so the flow keeps its previous list.
        runCatching {
            withContext(dispatchers.io) {
                khonorService.getBadgeInformation(
                    country = countryCode,
                    userId = userId,
                )
            }
        }.onSuccess {
            val updatedBadges = BadgeMapper.toBadges(it)
            _badges.value = updatedBadges
        }
    }

    override fun observeBadges(): StateFlow<List<Badge>> {
        return badges
    }

    private fun isCountrySupported(): Boolean {
        // Skips the network call when no badge type lists this country.
        return BadgeType.values().any { countryCode in it.countries }
    }

}
