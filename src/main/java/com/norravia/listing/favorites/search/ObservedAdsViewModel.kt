/*
 * Pages the user's observed ads, keeps them in step with the observed set and tracks how the list
 * is used. Ads come from a Pager whose paging sources are built through a session-scoped factory,
 * and each page is filtered against the latest observed ids. Any change to those ids invalidates
 * the factory, so a fresh source reloads the list. The current source's ad list and search key are
 * exposed as eagerly started state. Each new ad list is handed to btrLoader, and the same list is
 * pushed to currentAdsController on request.
 */
package com.norravia.listing.favorites.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import attributes.setAdListSource
import attributes.setAdPosition
import attributes.setAdsPositionVisible
import attributes.setListingViewTypeSelected
import com.norravia.ad.quanoto.domain.BtrLoader
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import com.norravia.listing.ListItemType
import com.norravia.listing.favorites.ObservedAdDataStore
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall
import com.norravia.listing.observed.ObservedAdsRepository
import com.norravia.listing.observed.isObserved
import com.norravia.listing.observed.observedAdsCountFlow
import ads.CurrentAdsController
import core.util.ExperimentHelper
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import paging.InvalidatingPagingSourceFactory
import tracking.TrackerSession
import tracking.putNumber
import tracking.putString
import tracking.setAdData
import tracking.setShippingBadgeIfEligible

@OptIn(ExperimentalCoroutinesApi::class)
class ObservedAdsViewModel(
    private val observedAdsManager: ObservedAdsRepository,
    private val tracker: Tracker2,
    private val dataStore: ObservedAdDataStore,
    private val pagingSourceProvider: TrackerSession<ObservedAdPagingSource>,
    private val experimentHelper: ExperimentHelper,
    private val currentAdsController: CurrentAdsController,
    private val isFeatureEnabled: Boolean,
    val btrLoader: BtrLoader,
    val country: Country,
    val showFavoritesLoginWall: ShowFavoritesLoginWall
) : ViewModel() {

    /**
     * Gates the one-off category impression event in trackAdImpression until
     * resetImpressionTracking clears it.
     */
    private var impressionTracked = false
    val adsLoadTracker = AdsLoadTracker(tracker, "my_observed_ads_loaded")
    /**
     * Each invalidate() makes the next load call pagingSourceProvider.get() again, so every reload
     * gets a new source, and pagingSourceFlow reports that source.
     */
    private val currentPagingSourceFactory =
        InvalidatingPagingSourceFactory { pagingSourceProvider.get() }

    /**
     * Lazy, because pagingConfig is declared further down and is not yet set while the constructor
     * runs. Filtering after cachedIn lets a change in observed ids hide a removed ad from the
     * cached pages at once, before the invalidation in init finishes a reload.
     */
    val adsData: Flow<PagingData<Ad>> by lazy {
        Pager(
            config = pagingConfig,
            pagingSourceFactory = currentPagingSourceFactory
        ).flow
            .cachedIn(viewModelScope)
            .combine(observedAdsManager.observeChanges()) { pagingData, observedAdIds ->
                pagingData.filter { ad -> observedAdIds.contains(ad.id) }
            }
    }

    /**
     * A rendezvous channel has no buffer, so each send in scrollToAd suspends until a collector
     * takes the id, and each id reaches only one collector.
     */
    private val scrollChannel = Channel<String>(Channel.RENDEZVOUS)
    val scrollEvents: Flow<String> = scrollChannel.receiveAsFlow()

    private val pagingConfig = PagingConfig(
        pageSize = PAGE_SIZE,
        prefetchDistance = PREFETCH_DISTANCE,
        enablePlaceholders = false,
        initialLoadSize = PAGE_SIZE
    )

    /**
     * Without distinctUntilChanged, a repeated emission of the same source would restart the
     * flatMapLatest chains below.
     */
    private val pagingSourceFlow = currentPagingSourceFactory.pagingSourceFlow.filterIsInstance<ObservedAdPagingSource>()
        .distinctUntilChanged()

    /**
     * flatMapLatest drops the previous source's flow when a new source appears. The value stays an
     * empty list until the first source emits.
     */
    val pagingData = pagingSourceFlow
        .flatMapLatest {
            it.observedAdsFlow
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Same switching as pagingData, but for the source's search key, which stays null until one is
     * emitted.
     */
    val pagingDataAlt = pagingSourceFlow
        .flatMapLatest {
            it.searchKeyFlow
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val storeFlow = dataStore.viewTypeFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, ObservedAdDataStore.defaultViewType())

    init {
        viewModelScope.launch {
            observedAdsManager.observeChanges().collectLatest {
                // Reload the list whenever the set of observed ads changes
                currentPagingSourceFactory.invalidate()
            }
        }

        viewModelScope.launch {
            // The list is turned into a set before saving under "observed_ads", so duplicate ads
            // collapse into one entry.
            pagingData.collect {
                btrLoader.saveSelection(it.toSet(), "observed_ads")
            }
        }
    }

    fun syncCurrentAds() {
        // Sends the latest snapshot, which is empty if no source has emitted yet.
        currentAdsController.setAds(pagingData.value)
    }

    /**
     * Started eagerly so that trackAdImpression reads a current set rather than the empty initial
     * one.
     */
    val observedAdIds = observedAdsManager.observeChanges()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())

    val observedAdsCount = observedAdsManager.observedAdsCountFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Read once on first access, so later changes to the experiment flags are not seen.
     */
    val buy2561Enabled by lazy { experimentHelper.isEnabled("BUY-2561") }
    val buy2499Enabled by lazy { experimentHelper.isEnabled("BUY-2499") }

    fun refreshAdIds() {
        viewModelScope.launch {
            observedAdsManager.refreshObserved()
        }
    }

    fun resetImpressionTracking() {
        impressionTracked = false
    }

    fun scrollToAd(adId: String) {
        viewModelScope.launch {
            scrollChannel.send(adId)
        }
    }

    fun setFavorite(ad: Ad) {
        showFavoritesLoginWall.show(ShowFavoritesLoginWall.TouchPointButton.AD) {
            viewModelScope.launch {
                // The state is checked before toggling so that the event names the action taken:
                // an already observed ad logs a deletion, any other ad logs a click, and
                // toggleObserved then flips it.
                if (observedAdsManager.isObserved(ad.id)) {
                    tracker.trackEvent("favourite_ad_deleted") {
                        setAdData(ad)
                        addLinkVtp("single")
                    }
                } else {
                    tracker.trackEvent("favourite_ad_click") {
                        setAdData(ad)
                        setShippingBadgeIfEligible(ad, isFeatureEnabled)
                        setAdPosition(currentAdsController.getAdPosition(ad.id))
                        setSearchId(ad.searchId)
                        ad.adListSource?.let { setAdListSource(it) }
                    }
                }
                observedAdsManager.toggleObserved(ad.id)
            }
        }
    }

    /**
     * Saving runs in a coroutine, while the tracking event is sent straight away.
     */
    fun setViewType(viewType: ListItemType) {
        viewModelScope.launch {
            dataStore.saveViewType(viewType)
        }
        trackViewTypeSelected(viewType)
    }

    fun trackAdImpression(ads: List<Ad>, position: Int) {
        tracker.trackEvent("my_observed_ads") {
            setAdsPositionVisible(ads, position, 10)
            // Count and ids come from the full observed set, not from the ads passed in, so an
            // impression on one page reports every saved ad.
            putNumber("ads_count", observedAdIds.value.size)
            putString("ads_saved", observedAdIds.value.joinToString(","))
        }

        // Reported once until reset, when a shown ad belongs to one of the allowed categories
        if (!impressionTracked && ads.any { ALLOWED_CATEGORY_SLUGS.contains(it.category?.type) }) {
            tracker.track("my_observed_ads_goods")
            impressionTracked = true
        }
    }

    fun trackViewTypeSelected(viewType: ListItemType) {
        tracker.trackEvent("listing_view_change") {
            trackViewTypeChange()
            setListingViewTypeSelected(viewType.key)
            addLinkVtp(
                when (viewType) {
                    ListItemType.Gallery -> "gallery"
                    ListItemType.Grid -> "mosaic"
                    else -> "list"
                }
            )
        }
    }

    companion object {
        /**
         * Also used as initialLoadSize, so the first load fetches 40 ads instead of the Paging
         * default of three pages.
         */
        private const val PAGE_SIZE = 40
        private const val PREFETCH_DISTANCE = 3
        private val ALLOWED_CATEGORY_SLUGS = setOf("goods", "house_and_garden", "electronics")
    }
}
