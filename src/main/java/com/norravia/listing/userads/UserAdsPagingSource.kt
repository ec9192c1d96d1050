/*
 * Pages forward through one user's ads: the first load calls the user-ads endpoint, and later
 * loads use the next-page URL from the previous response as the key. Each successful load also
 * updates two state flows, one holding every ad loaded so far and one the latest next-page URL, so
 * observers can read them outside the paging stream.
 */
package com.norravia.listing.userads

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ListingApi
import com.norravia.common.data.openapi.Ad
import com.norravia.common.network.consumeHeadersWithBody
import com.norravia.listing.AdListModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class UserAdsPagingSource constructor(
    private val listingApiService: ListingApi,
    private val userId: String,
) : PagingSource<String, Ad>() {
    private val _nextKeyFlow = MutableStateFlow<String?>(null)
    val nextKeyFlow = _nextKeyFlow.asStateFlow()
    private val _adsFlow = MutableStateFlow<List<Ad>>(emptyList())
    val adsFlow = _adsFlow.asStateFlow()

    /**
     * Returning null makes a refresh start again from the first page with a null key.
     */
    override fun getRefreshKey(state: PagingState<String, Ad>): String? = null
    override suspend fun load(params: LoadParams<String>): LoadResult<String, Ad> {
        val result = try {
            fetch(params)
        } catch (e: Throwable) {
            return LoadResult.Error(e)
        }
        val newAds = result.ads.orEmpty()
        _adsFlow.update {
            // A null or empty key means a first-page load, so the accumulated list is replaced
            // rather than appended to.
            if (params.key.isNullOrEmpty()) {
                newAds
            } else {
                it + newAds
            }
        }
        _nextKeyFlow.update { result.nextPageUrl }
        return LoadResult.Page(
            data = newAds,
            prevKey = null, // Only paging forward.
            nextKey = result.nextPageUrl
        )
    }

    private suspend fun fetch(params: LoadParams<String>): AdListModel {
        val key = params.key
        val result = if (!key.isNullOrEmpty()) {
            listingApiService.getAds(key).consumeHeadersWithBody()
        } else {
            listingApiService.getUserAds(userId)
        }
        return result
    }

    interface Factory {
        fun create(userId: String): UserAdsPagingSource
    }
}
