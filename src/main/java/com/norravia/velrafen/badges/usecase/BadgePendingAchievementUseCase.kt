/*
 * Fetches a user's badge information for a country on the IO dispatcher, maps it with BadgeMapper,
 * then narrows the result through BadgeProvider.filterBadges.
 */
package com.norravia.velrafen.badges.usecase

import app.rating.RatingApi
import com.norravia.velrafen.badges.Badge
import com.norravia.velrafen.badges.BadgeProvider
import com.norravia.velrafen.badges.BadgeMapper
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.withContext

class BadgePendingAchievementUseCase(
    private val badgeController: BadgeProvider,
    private val dispatchers: AppCoroutineDispatchers,
    private val restApi: RatingApi,
) {
    /**
     * Any exception from the request, the mapping or the filtering yields an empty list, so a
     * failure looks the same as having no pending badges.
     */
    suspend fun fetchPendingAchievements(
        userId: String,
        countryCode: String,
    ): List<Badge> = runCatching {
        // The API's first parameter is left at its default value.
        val result = withContext(dispatchers.io) {
            restApi.getBadgeInformation(country = countryCode, userId = userId)
        }
        badgeController.filterBadges(BadgeMapper.toBadges(result))
    }.getOrElse { emptyList() }
}
