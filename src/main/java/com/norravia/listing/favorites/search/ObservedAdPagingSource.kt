/*
 * Pages through the user's observed ads, using the next-page URL as the page key. An empty key
 * fetches the first page, and any other key is fetched as a page URL. Each successful load stores
 * the ads through `jobAdHelper` and tags each one with the "observed_ad" campaign source. It also
 * publishes the collected list on `observedAdsFlow` and the next URL on `searchKeyFlow`, then
 * returns the page. Loading only goes forward, and a failure becomes `LoadResult.Error` with both
 * flows left unchanged.
 */
package com.norravia.listing.favorites.search

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.favorites.ObservedAdsApi
import app.ad.campaign.setCampaignSource
import app.fragments.JobAdHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ObservedAdPagingSource(
    private val favoritesService: ObservedAdsApi,
    private val jobAdHelper: JobAdHelper
) : PagingSource<String, Ad>() {

    /**
     * Holds the next-page URL from the latest successful load; it is null before the first load
     * and whenever the server sends none.
     */
    private val searchKey: MutableStateFlow<String?> = MutableStateFlow(null)
    val searchKeyFlow: StateFlow<String?> = searchKey.asStateFlow()

    private val observedAds: MutableStateFlow<List<Ad>> = MutableStateFlow(emptyList())
    val observedAdsFlow: StateFlow<List<Ad>> = observedAds.asStateFlow()

    /**
     * Because this returns null, every refresh starts again from the first page, which also resets
     * `observedAds`.
     */
    override fun getRefreshKey(state: PagingState<String, Ad>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Ad> {
        return runCatching {
            // An empty key is treated the same as null.
            val model = if (params.key.isNullOrEmpty()) {
                favoritesService.getObservedAds()
            } else {
                favoritesService.getObservedAdsPage(params.key!!)
            }

            // This runs inside `runCatching`, so if saving fails, a page that was fetched still
            // ends in `LoadResult.Error`.
            jobAdHelper.saveAds(model.ads.orEmpty())

            model
        }.fold(
            onSuccess = { model ->
                val ads = model.ads ?: emptyList()

                ads.forEach { setCampaignSource(it, "observed_ad") }

                // The first page replaces the collected ads, later pages are appended
                observedAds.update { observed ->
                    if (params.key.isNullOrEmpty()) {
                        ads
                    } else {
                        // For example, a first page of 20 ads followed by a second page of 20
                        // leaves 40 in the flow.
                        observed + ads
                    }
                }

                searchKey.update { model.nextPageUrl }

                LoadResult.Page(
                    data = ads,
                    prevKey = null,
                    nextKey = model.nextPageUrl,
                )
            },
            onFailure = { exception ->
                LoadResult.Error(exception)
            }
        )
    }

    companion object
}
