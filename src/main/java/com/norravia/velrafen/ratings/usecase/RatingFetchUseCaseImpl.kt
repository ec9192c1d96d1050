/*
 * Loads a user's rating through the rating API, passing the section's apiValue string instead of
 * the section object.
 */
package com.norravia.velrafen.ratings.usecase

import app.rating.RatingApi
import com.norravia.velrafen.ratings.Rating
import com.norravia.velrafen.ratings.usecase.RatingFetchUseCase.Params

class RatingFetchUseCaseImpl(
    private val restApi: RatingApi
) : RatingFetchUseCase {
    override suspend fun execute(params: Params): Result<Rating> {
        // API exceptions surface as a failed Result, not a throw.
        return runCatching {
            restApi.getRating(
                country = params.country,
                userId = params.userId,
                section = params.section.apiValue
            )
        }
    }
}
