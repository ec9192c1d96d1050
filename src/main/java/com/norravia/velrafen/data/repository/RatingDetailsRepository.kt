/*
 * Fetches the placed rating details for the brand and rating ID and maps them to a model. No error
 * is translated, so any service exception reaches the caller as thrown.
 */
package com.norravia.velrafen.data.repository

import com.norravia.velrafen.data.model.RatingDetailsModel
import com.norravia.velrafen.data.source.RatingsService
import ratings.mapping.PlacedRatingDetailsMapper

internal class RatingDetailsRepository(
    private val brandName: String,
    private val ratingService: RatingsService,
    private val mapper: PlacedRatingDetailsMapper
) {

    suspend fun getRatingDetails(ratingId: String): RatingDetailsModel {
        return mapper.toModel(
            ratingService.getPlacedRatingDetails(brandName, ratingId)
        )
    }
}
