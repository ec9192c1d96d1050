/*
 * Submits a score with tags for one rating under the brand and maps the service reply to a result
 * model. HTTP failures are replaced by the rating exception that the exception mapper builds.
 */
package com.norravia.velrafen.data.repository

import com.norravia.velrafen.data.model.RatingSubmitResultModel
import com.norravia.velrafen.data.repository.exception.RatingExceptions
import com.norravia.velrafen.data.source.RatingsService
import com.norravia.velrafen.data.source.request.SubmitRatingRequest
import ratings.mapping.RatingExceptionMapper
import ratings.mapping.RatingSubmitResultMapper
import retrofit2.HttpException

internal class RatingSubmitRepository(
    private val brandName: String,
    private val ratingService: RatingsService,
    private val mapper: RatingSubmitResultMapper,
    private val exceptionsMapper: RatingExceptionMapper
) {

    @Throws(RatingExceptions::class)
    suspend fun submitRating(ratingId: String, score: Int, tags: List<String>): RatingSubmitResultModel {
        val response = try {
            // Score and tags go into the request as given, with no range or duplicate check here.
            ratingService
                .submitRating(brandName, ratingId, SubmitRatingRequest(score, tags))
        } catch (ex: HttpException) {
            // Only HttpException is translated, and other failures propagate as they are. The
            // mapping step runs only after a call that did not throw.
            throw exceptionsMapper.toException(ex)
        }
        return mapper.toModel(response)
    }
}
