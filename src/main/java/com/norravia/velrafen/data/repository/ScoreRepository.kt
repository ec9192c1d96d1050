/*
 * Fetches a user's new public score and, when enabled, an old rating in parallel within one
 * coroutineScope, then hands both results to the mapper to build a ScoreModel. An exception while
 * fetching the new score cancels the scope and is thrown from getScore, while the old rating falls
 * back to null instead.
 */
package com.norravia.velrafen.data.repository

import com.norravia.common.network.NetworkResponses
import com.norravia.velrafen.data.model.ScoreModel
import com.norravia.velrafen.data.source.ScoreService
import com.norravia.velrafen.ratings.usecase.RatingFetchSection
import app.rating.RatingApi
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import mapping.RatingMapper
import tracking.TrackerSession
import com.norravia.common.network.NetworkResponses.bodyOrThrow

class ScoreRepository constructor(
    private val scoreService: ScoreService,
    private val khonorService: RatingApi,
    private val mapper: RatingMapper,
    private val brandName: String,
    private val countryCode: String,
    private val oldRatingScoreEnabled: TrackerSession<Boolean>
) {

    suspend fun getScore(
        userUUID: String,
        userID: String,
        section: RatingFetchSection
    ): ScoreModel = coroutineScope {
        val newScoresDeferred = async {
            scoreService.getPublicScore(
                siteCode = brandName,
                userUuid = userUUID,
            ).let {
                // A 204 response carries no body, so null goes to the mapper instead of reading
                // one.
                if (it.code() == 204) {
                    null
                } else {
                    it.bodyOrThrow()
                }
            }
        }

        // The old rating is skipped when disabled; any failure while fetching it yields null.
        val oldScoresDeferred = async {
            if (!oldRatingScoreEnabled.get()) return@async null
            runCatching {
                khonorService.getRating(
                    country = countryCode,
                    userId = userID,
                    section = section.apiValue
                )
            }.getOrNull()
        }

        // Both awaits happen here, so the mapper runs only after both requests finish, and either
        // rating may be null.
        mapper.map(
            newRating = newScoresDeferred.await(),
            oldRating = oldScoresDeferred.await()
        )
    }
}
