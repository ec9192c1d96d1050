package com.norravia.listing.shops.domain

import app.listing.api.AdsApi
import com.norravia.listing.responses.AdListResponse

/**
 * A shop's ads from offers/, a page at a time (written from ShopAdsPagingSource, its caller): the first page by the shop's
 * user and the list's query, sort and category, each later page by the cursor (the next page's address) the previous one gave.
 * Only the business owner's ads are asked for, as the shop's category facets are (ShopAdListViewModel.loadFacets).
 */
class GetShopAdListUseCase(private val shopsService: AdsApi) {

    suspend fun getAds(
        shopUserId: String,
        query: String?,
        sortBy: String?,
        category: String?,
        numberOfAdvertsPerPage: Int,
    ): Result<AdListResponse> = runCatching {
        shopsService.getOffers(
            shopUserId,
            numberOfAdvertsPerPage,
            query.orEmpty(),
            category.orEmpty(),
            sortBy.orEmpty(),
            "business",
        )
    }

    suspend fun getAdsAfter(cursor: String): Result<AdListResponse> = runCatching { shopsService.getAdsByUrl(cursor) }
}
