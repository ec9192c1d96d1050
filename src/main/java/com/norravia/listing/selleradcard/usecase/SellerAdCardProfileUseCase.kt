/*
 * Fetches a user's profile through the listing API, returning its data wrapped in a Result.
 */
package com.norravia.listing.selleradcard.usecase

import api.ListingApi

internal class SellerAdCardProfileUseCase(
    private val restApiService: ListingApi,
) {

    suspend operator fun invoke(userId: String) = runCatching {
        restApiService.getUserProfile(userId).data
    }
}
