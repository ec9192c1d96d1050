/*
 * Contract for loading one user's rating for a country and section, reported as a Result.
 */
package com.norravia.velrafen.ratings.usecase

import com.norravia.velrafen.ratings.Rating

interface RatingFetchUseCase {
    suspend fun execute(params: Params): Result<Rating>

    data class Params(
        val userId: String,
        val country: String,
        val section: RatingFetchSection
    )
}
