/*
 * Loads an ad list either from a given URL or from a subclass's default source, passes the
 * response's config map to an optional targeting provider, and wraps the list in a result.
 */
package com.norravia.listing.usecase

import api.ListingApi
import com.norravia.common.network.consumeHeadersWithBody
import com.norravia.listing.AdListModel
import com.norravia.listing.TargetingProvider

abstract class FetchAdsUseCase(
    val listingApi: ListingApi,
    private val fieldsListener: TargetingProvider?,
    ) {
    var pageNumber: Int = -1
    var query: String = ""

    suspend fun execute(fetchUrl: String?): Result<SearchResultWithParameters> {
        return if (fetchUrl.isNullOrBlank()) {
            fetchDefaultAds()
        } else {
            runCatching {
                listingApi.getAds(fetchUrl).consumeHeadersWithBody().apply {
                    // check throws when isSuccess is false, and runCatching turns that or any
                    // network error into a failed Result, so applyAdvertFields only runs on a
                    // successful response.
                    check(isSuccess())
                    applyAdvertFields(this)
                }
            }.map {
                SearchResultWithParameters(it)
            }
        }
    }

    fun applyAdvertFields(adListModel: AdListModel) {
        adListModel.adverts?.config?.map?.let { it ->
            fieldsListener?.setBaseParams(it)
        }
    }

    abstract suspend fun fetchDefaultAds() : Result<SearchResultWithParameters>
}
