/*
 * Implements TokenFetcher by loading an ad's compatibility list from a SearchSuggestionApi
 * provider, running fetchSuggestions inside executeRequest and returning only
 * data.compatibilities.
 */
package com.norravia.motors_parts_module.impl.infrastructure.repository

import app.api.SearchSuggestionApi
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.Compatibility
import com.norravia.motors_parts_module.infrastructure.repository.executeRequest
import app.network4.TokenFetcher

class ModuleAdCompatibilityRepository(
    private val provider: SearchSuggestionApi
) : TokenFetcher {
    override suspend fun getCompatibilityForAd(adId: String): List<Compatibility> =
        executeRequest {
            provider.fetchSuggestions(adId).data.compatibilities
        }
}
