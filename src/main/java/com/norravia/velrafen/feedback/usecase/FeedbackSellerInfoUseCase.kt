/*
 * Fetches the seller details for one feedback item from the rating API and returns them as a
 * Result.
 */
package com.norravia.velrafen.feedback.usecase

import app.rating.RatingApi
import com.norravia.velrafen.exception.VelraFenServiceGoneException
import com.norravia.velrafen.feedback.FeedbackSellerInfo

open class FeedbackSellerInfoUseCase(private val restApi: RatingApi) {

    data class Params(
        val feedbackId: String,
        val buyerId: String,
        val country: String,
        val brand: String = "olx"
    )

    /**
     * runCatching catches any Throwable, so both exceptions thrown below come back as failures
     * instead of propagating.
     */
    open suspend fun execute(params: Params): Result<FeedbackSellerInfo> = runCatching {
        val response = restApi.getFeedbackSellerInfo(
            brand = params.brand,
            country = params.country,
            feedbackId = params.feedbackId,
            buyerId = params.buyerId
        )
        /**
         * Any code other than 410 that has a null body fails with IllegalStateException from
         * checkNotNull. For example, Retrofit gives a 404 a null body.
         */
        when {
            // HTTP 410 Gone: the seller reputation service is no longer available
            response.code() == 410 -> throw VelraFenServiceGoneException
            else -> checkNotNull(response.body())
        }
    }
}
