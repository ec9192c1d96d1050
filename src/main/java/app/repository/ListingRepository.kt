/*
 * Delegates to TaxonomyApi, exposing its taxonomy data and mapping fetches as suspend functions.
 */
package app.repository

import app.parts.api.TaxonomyApi

class ListingRepository(
    @JvmField val api: TaxonomyApi
) {
    suspend fun fetchPrimary() =
        api.fetchTaxonomyData()

    suspend fun fetchSecondary() =
        api.fetchTaxonomyMapping()
}
