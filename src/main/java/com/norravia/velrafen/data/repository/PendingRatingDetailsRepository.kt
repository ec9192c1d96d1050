/*
 * Loads the pending rating configuration for one rating ID under the brand and maps it into a
 * details model. HTTP errors from the service are converted by the exception mapper before they
 * reach callers.
 */
package com.norravia.velrafen.data.repository

import ratings.mapping.PendingRatingDetailsMapper
import ratings.mapping.RatingExceptionMapper
import com.norravia.velrafen.data.model.PendingRatingDetailsModel
import com.norravia.velrafen.data.repository.exception.RatingExceptions
import com.norravia.velrafen.data.source.RatingsService
import retrofit2.HttpException

internal class PendingRatingDetailsRepository(
    private val brandName: String,
    private val ratingService: RatingsService,
    private val mapper: PendingRatingDetailsMapper,
    private val exceptionsMapper: RatingExceptionMapper
) {

    @Throws(RatingExceptions::class)
    suspend fun getPendingRatingDetails(ratingId: String): PendingRatingDetailsModel {
        val response = try {
            ratingService.getPendingRatingConfiguration(brandName, ratingId)
        } catch (ex: HttpException) {
            // Only HttpException is translated, and the mapper's result is thrown rather than
            // returned. Other exceptions pass through unchanged.
            throw exceptionsMapper.toException(ex)
        }
        return mapper.toDetailsModel(response)
    }
}
