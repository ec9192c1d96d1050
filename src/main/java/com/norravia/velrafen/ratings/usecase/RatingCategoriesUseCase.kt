/*
 * Fetches the enabled rating categories for a brand and country from the rating API, wrapping any
 * thrown exception in a failed Result.
 */
package com.norravia.velrafen.ratings.usecase

import app.rating.RatingApi
import com.norravia.velrafen.ratings.RatingCategoryData

open class RatingCategoriesUseCase(
    private val restApi: RatingApi
) {

    open suspend fun execute(params: Params): Result<RatingCategoryData> {
        return runCatching {
            restApi.getEnabledRatingCategories(params.brand, params.country)
        }
    }

    data class Params(
        val country: String,
        val brand: String = "olx"
    )
}
