/*
 * Pages a shop's ad list for the Paging library, keyed by an opaque string cursor. The first load
 * starts a recommended-ads request alongside the main listing request, then merges both into one
 * page, while later loads follow the server's next cursor. Each load also updates the state flows
 * that callers observe: loading/empty state, next cursor and total count. Every ad is tagged in
 * place with a source string that depends on the shop's business type.
 */
package com.norravia.listing.shops.ui.tabs.adlist

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.listing.api.AdsApi
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.responses.AdListResponse
import com.norravia.listing.shops.api.BusinessType
import com.norravia.listing.shops.domain.GetShopAdListUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.drawable.StringResources

internal class ShopAdsPagingSource(
    private val parameters: Parameters,
    private val adListUseCase: GetShopAdListUseCase,
    private val shopsService: AdsApi,
    private val scope: CoroutineScope
) :
    PagingSource<String, AdListItem>() {

    /**
     * Fixed filters for one source instance; changing any of them needs a new source from the
     * factory.
     */
    data class Parameters(
        val shopUserId: String,
        val query: String?,
        val sortBy: String?,
        val category: String?,
        val businessType: BusinessType
    )

    sealed class LoadState {
        data object Loading : LoadState()
        data object Loaded : LoadState()
        data object Empty : LoadState()

        val isEmpty get() = this == Empty
        val isLoaded get() = this == Loaded
    }

    companion object {
        const val pageSize = 8
    }

    /**
     * Only the initial load writes this, so it reflects the first page and not later appends.
     */
    private val loadState = MutableStateFlow<LoadState>(LoadState.Loading)
    val loadStateFlow = loadState.asStateFlow()

    private val nextPageKey = MutableStateFlow<String?>(null)
    val nextPageKeyFlow = nextPageKey.asStateFlow()

    // Source tag attached to the ads of the main listing
    private val sellerListingKey by lazy {
        "seller_listing|${
            if (parameters.businessType == BusinessType.BASIC) "olx_shop_basic" else "olx_shop_premium"
        }"
    }

    // Source tag attached to the recommended ads
    private val recommendedKey by lazy { "$sellerListingKey|recommended" }

    /**
     * Null until the first successful initial load, then that response's total or 0.
     */
    private val totalCount = MutableStateFlow<Int?>(null)
    val totalCountFlow = totalCount.asStateFlow()

    /**
     * A null key means the first page; any non-null key is a cursor for the next page.
     */
    override suspend fun load(params: LoadParams<String>): LoadResult<String, AdListItem> {
        return params.key?.let { loadAfter(it) }
            ?: loadInitial(params)
    }

    private suspend fun getAdList(params: LoadParams<String>) = adListUseCase.getAds(
        shopUserId = parameters.shopUserId,
        query = parameters.query,
        sortBy = parameters.sortBy,
        category = parameters.category,
        numberOfAdvertsPerPage = params.loadSize
    )

    /**
     * Runs concurrently with the main request. For non-PREMIUM shops, check throws inside
     * runCatching, so the result is a failure and the page falls back to plain ads.
     */
    private fun getRecommendedAdsDeferred() = scope.async {
        runCatching {
            check(parameters.businessType == BusinessType.PREMIUM)
            shopsService.getFlaggedAds(parameters.shopUserId)
        }
    }

    /**
     * Mutates the given Ad objects and returns the same list.
     */
    private fun setSourceOnAds(ads: List<Ad>, source: String): List<Ad> {
        return ads.onEach { it.campaignSource = source }
    }

    /**
     * prevKey is always null, so paging only goes forward; a null next cursor ends the list.
     */
    private suspend fun loadAfter(cursor: String): LoadResult<String, AdListItem> {
        val result = adListUseCase.getAdsAfter(cursor)
        result.exceptionOrNull()?.let { return LoadResult.Error(it) }
        val response = result.getOrThrow()
        val nextCursor = response.pagination?.next?.getCursor()
        nextPageKey.value = nextCursor
        val ads = response.toAds()
        return LoadResult.Page(
            data = ads.toAdItems(),
            prevKey = null,
            nextKey = nextCursor
        )
    }

    /**
     * With no refresh key, a refresh always goes through loadInitial.
     */
    override fun getRefreshKey(state: PagingState<String, AdListItem>): String? = null

    private suspend fun loadInitial(params: LoadParams<String>): LoadResult<String, AdListItem> {
        loadState.value = LoadState.Loading
        val recommended = getRecommendedAdsDeferred()
        val allResult = getAdList(params)
        // Returns before awaiting recommended, whose result is then unused.
        allResult.exceptionOrNull()?.let { e -> return LoadResult.Error(e) }
        val response = allResult.getOrThrow()
        val nextCursor = response.pagination?.next?.getCursor()
        val count = response.metadata?.totalCount ?: 0
        totalCount.update { count }
        nextPageKey.value = nextCursor
        val ads = response.toAds()
        // Waits for the recommended request only after the main list is ready.
        val recommendedAds =
            recommended.await().buildResultItems(ads)
        // Judged only on the main data, so a page with recommended ads but no regular ads still
        // reports Empty.
        loadState.value = if (response.data.isNullOrEmpty()) LoadState.Empty else LoadState.Loaded
        return LoadResult.Page(
            data = recommendedAds,
            prevKey = null,
            nextKey = nextCursor
        )
    }

    /**
     * Headers surround recommended ads only when some exist. For example, 2 recommended and 8 ads
     * give 12 items: header, 2, header, 8.
     */
    private fun buildItemList(ads: List<Ad>?, recommendedAds: List<Ad>?): List<AdListItem> {
        val items = mutableListOf<AdListItem>()
        if (!recommendedAds.isNullOrEmpty()) {
            items.add(AdListItem.SectionHeaderItem(StringResources.promoted_recommended))
            items.addAll(recommendedAds.toAdItems())
            items.add(AdListItem.SectionHeaderItem(StringResources.all_ads))
        }
        if (!ads.isNullOrEmpty()) {
            items.addAll(ads.toAdItems())
        }
        return items
    }

    /**
     * Any failure, including the non-PREMIUM check, yields just the regular ads.
     */
    private fun Result<AdListResponse>.buildResultItems(ads: List<Ad>): List<AdListItem> {
        return fold(
            onSuccess = { response -> buildItemList(ads, response.toAds(recommendedKey)) },
            onFailure = { ads.toAdItems() }
        )
    }

    /**
     * Missing data gives an empty list rather than null.
     */
    private fun AdListResponse.toAds(key: String = sellerListingKey): List<Ad> = data?.toList()
        ?.let { ads -> setSourceOnAds(ads, key) }
        ?: emptyList()

    /**
     * Holds the shared dependencies so each screen can create a source with its own scope and
     * filters.
     */
    class PagingSourceFactory(
        private val adListUseCase: GetShopAdListUseCase,
        private val shopsService: AdsApi
    ) {
        fun create(scope: CoroutineScope, parameters: Parameters): ShopAdsPagingSource {
            return ShopAdsPagingSource(parameters, adListUseCase, shopsService, scope)
        }
    }
}
