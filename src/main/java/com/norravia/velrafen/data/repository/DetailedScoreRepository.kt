/*
 * Builds a detailed score model from two lookups that run in parallel: the score details from the
 * score service and, optionally, an old rating from the rating API. The result is handed to the
 * mapper. Whether a user UUID is given picks the score endpoint. The old rating is fetched only
 * when the session flag is on and a user ID exists.
 */
package com.norravia.velrafen.data.repository

import com.norravia.common.core.Country
import com.norravia.velrafen.data.model.DetailedScoreModel
import com.norravia.velrafen.data.source.ScoreService
import com.norravia.velrafen.data.source.response.ScoreDetailsResponse
import tracking.TrackerSession
import app.rating.RatingApi
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import ratings.mapping.ScoreDetailsMapper
import retrofit2.Response

class DetailedScoreRepository(
    private val scoreService: ScoreService,
    private val khonorService: RatingApi,
    private val mapper: ScoreDetailsMapper,
    private val brandName: String,
    private val country: Country,
    private val oldRatingScoreEnabled: TrackerSession<Boolean>
) {

    companion object

    private suspend fun fetchScoreDetails(
        userUUID: String?,
        deletedRatingVisible: Boolean
    ): Response<ScoreDetailsResponse> {
        // Without a UUID the non-public endpoint is called and receives deletedRatingVisible. With
        // a UUID the public endpoint is called and the flag is not sent.
        return if (userUUID == null) {
            scoreService.getScoreDetails(brandName, deletedRatingVisible)
        } else {
            scoreService.getPublicScoreDetails(brandName, userUUID)
        }
    }

    suspend fun getScoreDetails(
        userUUID: String?,
        userID: String?,
        deletedRatingVisible: Boolean
    ): DetailedScoreModel {
        return coroutineScope {
            val newRatingDeferred = async {
                // A non-successful HTTP response becomes null instead of throwing, so the mapper
                // receives null score data. An exception thrown by the call itself is not caught
                // and cancels the whole scope, including the old rating lookup.
                fetchScoreDetails(userUUID, deletedRatingVisible)
                    .let { if (!it.isSuccessful) null else it.body() }
            }

            // Failures of the old rating lookup are ignored and yield no rating
            val oldRatingDeferred = async {
                // Without a user ID, or when the flag reads false, no request is made and the old
                // rating is null.
                if (oldRatingScoreEnabled.get() && userID != null) {
                    runCatching {
                        khonorService.getRating(
                            country = country.code,
                            userId = userID,
                            section = "receivedRatings"
                        )
                    }
                        .fold(
                            onSuccess = { it },
                            onFailure = { null }
                        )
                } else {
                    null
                }
            }
            // Both deferreds are awaited only here, so the two lookups run concurrently.
            mapper.toModel(newRatingDeferred.await(), oldRatingDeferred.await(), deletedRatingVisible)
        }
    }
}
