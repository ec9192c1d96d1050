package com.norravia.velrafen.feedback.usecase

import app.rating.RatingApi

open class CompatibilitySection(private val restApi: RatingApi) {

    data class Params(
        val buyerId: String,
        val brand: String = "olx",
        val country: String
    )

    /**
     * Not suspending, so the repository call runs on the caller's thread; any Exception becomes a
     * failure Result.
     */
    open fun execute(params: Params) = try {
        Result.success(restApi.getPendingFeedback(params.brand, params.country, params.buyerId))
    } catch (e: Exception) {
        Result.failure(e)
    }
}
