/*
 * Pages home-feed ads for the Paging library, with each key being a next-page URL string. A load
 * with a null or empty key fetches the device location when possible and requests homescreen ads
 * with the tracking session and user id. Any other key is fetched as a URL returned by an earlier
 * page. Each successful page is saved through jobAdHelper and publishes its next key, total count
 * and source labels through StateFlows. Its ads get source types attached and are reported to the
 * recommended-ads tracker, while any exception becomes LoadResult.Error.
 */
package com.norravia.homefeed.ads

import android.content.Context
import android.location.Location
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.google.android.gms.location.FusedLocationProviderClient
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.SourceType
import com.norravia.common.maps.awaitLastLocation
import com.norravia.common.maps.hasLocationPermission
import com.norravia.common.network.NetworkResponses
import com.norravia.homefeed.tracking.RecommendedJobAdsTracker
import com.norravia.listing.AdListModel
import ads.AdsService
import app.fragments.JobAdHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import core.util.UserSession
import analytics.SessionData
import tracking.TrackerSession

class HomeFeedAdsPagingSource(
    private val context: Context,
    private val homeFeedApiService: AdsService,
    private val trackerSession: TrackerSession<SessionData>,
    private val fusedLocationProviderClient: FusedLocationProviderClient,
    private val jobAdHelper: JobAdHelper,
    private val userSession: UserSession,
    private val recommendedJobAdsTracker: RecommendedJobAdsTracker
) : PagingSource<String, Ad>() {

    companion object

    /**
     * Holds the next-page URL from the most recent successful load, whether first or later, so it
     * can go back to null on the last page.
     */
    private val _nextKey = MutableStateFlow<String?>(null)
    val nextKey: StateFlow<String?> = _nextKey.asStateFlow()

    /**
     * Overwritten by every successful page with that page's totalElements, not summed across
     * pages.
     */
    private val _totalAds = MutableStateFlow(0)
    val totalAds: StateFlow<Int> = _totalAds.asStateFlow()

    private val _adLabels = MutableStateFlow<Map<String, String>>(emptyMap())
    val adLabels: StateFlow<Map<String, String>> = _adLabels.asStateFlow()

    /**
     * Returning null means a refresh gets no key from here, so it goes through the first-page
     * branch of load unless the pager supplies one.
     */
    override fun getRefreshKey(state: PagingState<String, Ad>): String? = null

    /**
     * Returns ads with [Ad.adListSource] set from the model's [AdListModel.adSourceMap].
     */
    private fun AdListModel.attachLabels(): List<Ad> {
        // A null ads list gives an empty result. An ad gets the SourceType entry whose name
        // matches its label in adSourceMap, ignoring case. A missing id or an unmatched label
        // gives null.
        return ads.orEmpty().map { ad ->
            ad.copy(adListSource = SourceType.entries.firstOrNull { it.name.equals(adSourceMap[ad.id], ignoreCase = true) })
        }
    }


    /**
     * Attempts to get device location.
     * Returns null if permission not granted or location fetch fails.
     */
    private suspend fun fetchLocation(): Location? = runCatching {
        // check throws when permission is missing, and runCatching turns that into null, just like
        // a failed location lookup.
        context.hasLocationPermission().let { has ->
            check(has)
            fusedLocationProviderClient.awaitLastLocation()
        }
    }.getOrNull()

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Ad> {
        val currentKey = params.key

        return runCatching {
            // An empty key is handled the same as a null one and starts a fresh first-page
            // request.
            val response = if (!currentKey.isNullOrEmpty()) {
                with(NetworkResponses) { homeFeedApiService.getAdsByUrl(currentKey).bodyOrThrow() }
            } else {
                val location = fetchLocation()
                homeFeedApiService.getHomescreenAds(
                    latitude = location?.latitude,
                    longitude = location?.longitude,
                    sessionLong = trackerSession.get().sessionLong,
                    userId = userSession.userId?.takeIf { it.isNotBlank() }
                )
            }
            // Saving happens inside runCatching, so if it throws, the whole page becomes
            // LoadResult.Error and no flows are updated.
            jobAdHelper.saveAds(response.ads.orEmpty())
            response
        }.fold(
            onSuccess = { response ->
                _nextKey.update { response.nextPageUrl }
                _totalAds.update { response.totalElements }
                _adLabels.update { labels ->
                    if (currentKey.isNullOrEmpty()) {
                        // A first page replaces all earlier labels.
                        response.adSourceMap   // fresh load
                    } else {
                        // Later pages merge their labels, with new values winning for the same id:
                        // {a=x} plus {a=y, b=z} gives {a=y, b=z}.
                        labels + response.adSourceMap  // paginated — merge new labels
                    }
                }
                val enrichedAds = response.attachLabels()

                recommendedJobAdsTracker.trackRecommendedJobAds(
                    ads = enrichedAds,
                    touchPointPage = "listing_home"
                )
                LoadResult.Page(
                    data = enrichedAds,
                    prevKey = null,
                    nextKey = response.nextPageUrl
                )
            },
            onFailure = { e ->
                LoadResult.Error(e)
            }
        )
    }
}
