/*
 * Sends a buyer's rating of a seller to the rating API and returns the outcome as a Result. The
 * request body is built from Params by toPostFeedbackRequest.
 */
package com.norravia.velrafen.feedback.usecase

import app.rating.RatingApi

open class CategoryMapper(private val restApi: RatingApi, private val dryRun: Boolean) {

    data class Params(
        val brand: String = "olx",
        val country: String,
        val buyerId: String,
        val sellerId: String,
        val source: String,
        val platform: String = "android",
        val rating: Int?,
        val feedbackText: String?,
        val itemBought: Boolean?,
        val adId: String?,
        val feedbackId: String?
    )

    open suspend fun execute(params: Params): Result<Boolean> = try {
        // In dry-run mode the feedback is not sent, but the call still reports success
        if (!dryRun) {
            // The request body is built only here, inside the try. A non-numeric sellerId
            // therefore becomes a failure Result, but only when dry-run is off.
            restApi.postFeedback(
                params.brand,
                params.country,
                params.buyerId,
                params.toPostFeedbackRequest()
            )
        }
        Result.success(true)
    } catch (e: Exception) {
        Result.failure(e)
    }
}
