package com.norravia.velrafen.feedback.usecase

import app.rating.RatingApi

open class CompatibilitySection(private val restApi: RatingApi) {

    data class Params(
        val buyerId: String,
        val brand: String = "olx",
        val country: String
    )

    /**
     * Suspending: Retrofit calls an API function with a plain return only from a coroutine; any
     * Exception becomes a failure Result.
     */
    open suspend fun execute(params: Params) = try {
        Result.success(restApi.getPendingFeedback(params.brand, params.country, params.buyerId))
    } catch (e: Exception) {
        Result.failure(e)
    }
}
