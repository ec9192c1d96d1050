/*
 * Loads a page of a user's reviews from the rating API, choosing the page by offset and limit and
 * wrapping failures in a Result.
 */
package com.norravia.velrafen.ratings.usecase

import app.rating.RatingApi
import com.norravia.velrafen.ratings.ui.ReviewFilter
import com.norravia.velrafen.reviews.Reviews

open class ReviewsFetchUseCase(
    private val restApi: RatingApi
) {

    open suspend fun execute(params: Params): Result<Reviews> {
        return runCatching {
            // The rating type sent is the filter's name lowercased, so a filter named POSITIVE
            // goes out as positive.
            restApi.getReviews(
                brand = params.brand,
                country = params.country,
                userId = params.userId,
                offset = params.offset,
                limit = params.limit,
                ratingType = params.filter.name.lowercase()
            )
        }
    }

    data class Params(
        val country: String,
        val userId: String,
        val filter: ReviewFilter,
        val offset: Int,
        val limit: Int,
        val brand: String = "olx"
    )
}
