/*
 * Requests a user's category metadata through the listing API, wrapping the outcome in a Result.
 */
package com.norravia.listing.selleradcard.usecase

import api.ListingApi

internal class SellerCategoryMetadataUseCase(
    private val restApiService: ListingApi,
) {
    companion object {}

    suspend operator fun invoke(userId: String) = runCatching {
        // The JSON argument asks for the category field, limited to 150 entries.
        restApiService.getCategoryMetadata(
            userId, "[{\"field\":\"category\",\"limit\":150}]"
        ).categoryMetadata
    }
}
