/*
 * Fetches compatibility data and related-services data from two injected remote providers, running
 * each call through executeRequest (imported as httpCall) and returning what that call yields.
 * fetchCompatibilityBasedOn implements CompatibilitySection and goes through the
 * SearchSuggestionApi provider. fetchRelatedServices is an extra method that forwards its paging
 * arguments to the SearchFilterApi provider.
 */
package com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote

import app.api.SearchFilterApi
import app.api.SearchSuggestionApi
import com.norravia.motors_parts_module.infrastructure.entities.RelatedServicesData
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.AdCompatibility
import com.norravia.motors_parts_module.infrastructure.repository.CompatibilitySection
import com.norravia.motors_parts_module.infrastructure.repository.executeRequest as httpCall

class CompatibilityPartsRepositoryIml(
    private val compatibilityPartsProvider:SearchFilterApi,
    private val adCompatibilityProvider: SearchSuggestionApi
) :CompatibilitySection{
    override suspend fun fetchCompatibilityBasedOn(adID: String): AdCompatibility = httpCall {
        adCompatibilityProvider.fetchSuggestions(adID)
    }

    suspend fun fetchRelatedServices(
        query: String,
        categoryId: String,
        limit: Int,
        offset: Int
    ): RelatedServicesData = httpCall {
        // query, categoryId, limit and offset are passed through unchanged and in the same order.
        compatibilityPartsProvider.searchAds(query, categoryId, limit, offset)
    }
}
