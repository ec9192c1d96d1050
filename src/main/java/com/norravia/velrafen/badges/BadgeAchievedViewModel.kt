/*
 * Sends a user's newly reached badge level to the rating service in the background. The request
 * runs on the IO dispatcher inside the view model's scope, so it is cancelled when the view model
 * is cleared; every call carries the country code given at construction and the badge type as its
 * lowercase enum name.
 */
package com.norravia.velrafen.badges

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.rating.RatingApi
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.launch

class BadgeAchievedViewModel(
    private val countryCode: String,
    private val dispatchers: AppCoroutineDispatchers,
    private val khonorService: RatingApi,
) : ViewModel() {

    fun updateAchievements(userId: String, badgeType: BadgeType, achievedLevel: BadgeLevel){

        viewModelScope.launch(dispatchers.io) {
            // Any exception from the request is caught and discarded, so a failed update is
            // silent.
            runCatching {

                // The first parameter is left at its default value
                khonorService.updateBadgeInformation(
                    country = countryCode,
                    userId = userId,
                    type = badgeType.name.lowercase(),
                    body = BadgeAchievementRequest(BadgeAchievementRequest.BodyContent(achievedLevel.amountText))
                )

            }
        }
    }
}
