/*
 * Backs the home feed screen. It exposes a cached paging flow of ads, flows of observed-ad state
 * and limit errors, and one-shot UI events sent through channels. User actions run in
 * viewModelScope coroutines that track analytics first and then send an event, toggle observation
 * or invalidate paging. One invalidating factory feeds both the Pager and adsPagingFlow, so a
 * single invalidate() replaces the source for the list, the impression tracker and the next-page
 * key used when an ad is opened.
 */
package com.norravia.homefeed

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.cachedIn
import com.norravia.ad.quanoto.domain.BtrFee
import com.norravia.ad.quanoto.domain.BtrLoader
import com.norravia.common.data.AdListItem
import com.norravia.common.data.openapi.Ad
import com.norravia.common.parameter.ParamFieldsControllerHelper
import com.norravia.common.parameter.CurrencyParameterState
import com.norravia.common.util.Tracker2
import com.norravia.homefeed.domain.tracking.HomeCarousel
import com.norravia.homefeed.tracking.RecommendedAdImpressionsTracker
import com.norravia.homefeed.ads.HomeFeedAdsPagingSource
import com.norravia.homefeed.ads.homeFeedPagingConfig
import com.norravia.listing.ViewTypeStore
import com.norravia.listing.observed.ObservedAdsRepository
import com.norravia.listing.observed.ObservedAdsDataSource
import com.norravia.listing.observed.isObserved
import com.norravia.listing.observed.observedAdIdsState
import app.search.FeatureFlags
import categories.CategoriesProvider
import categories.toSimpleCategory
import core.util.ExperimentHelper
import core.util.UserSession
import experiments.BuyExperimentFlags
import paging.InvalidatingPagingSourceFactory
import tracking.TrackerSession
import ads.CurrentAdsController
import dl.TouchPointTrackerData
import analytics.trackAdAction
import analytics.trackRecommended
import io.trackPosition
import io.trackSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall

class HomeFeedViewModel(
    private val userSession: UserSession,
    private val experimentHelper: ExperimentHelper,
    private val currentAdsController: CurrentAdsController,
    private val observedAdsManager: ObservedAdsRepository,
    private val pagingSourceFactory: TrackerSession<HomeFeedAdsPagingSource>,
    private val tracker: Tracker2,
    private val categories: CategoriesProvider,
    private val paramFieldsControllerHelper: ParamFieldsControllerHelper,
    private val parametersController: CurrencyParameterState,
    private val search: FeatureFlags,
    private val viewTypeManager: ViewTypeStore,
    private val locationPermissionHelper: LocationPermissionHelper,
    val btrLoader: BtrLoader,
    private val isRecommendationsEnabled: Boolean,
    valteVelManager: ObservedAdsDataSource,
    private val touchPointTrackerData: TouchPointTrackerData,
    private val isLastSearchEnabled: BuyExperimentFlags,
    private val recommendedAdImpressionsTracker: RecommendedAdImpressionsTracker,
    val showFavoritesLoginWall: ShowFavoritesLoginWall
) : ViewModel() {

    /**
     * Observed-ad id state is held in viewModelScope, so it lives exactly as long as this
     * ViewModel.
     */
    val observedAdsState = observedAdsManager.observedAdIdsState(viewModelScope)

    /**
     * The channel has the default rendezvous capacity, so send suspends until a collector
     * receives; that is why each send runs inside a launched coroutine. receiveAsFlow delivers
     * each event to only one collector.
     */
    private val openEventChannel = Channel<UiEvent>()
    val openEvents = openEventChannel.receiveAsFlow()

    /**
     * Merges observed emissions from both sources; each emission is dropped while the user is
     * logged in, checked at emission time rather than once.
     */
    val observedAdsFlow = merge(
        observedAdsManager.observedIds.filter { it.isObserved },
        valteVelManager.observedState.filter { it.observed }
    )
        .filterNot { userSession.isLoggedIn() }

    /**
     * Only emissions whose limit flag is set pass, for both repositories.
     */
    val observedAdsErrors = observedAdsManager.observedAds.filter { it.limit }
    val elviRioErrors = valteVelManager.observedIdsState.filter { it.limit }

    /**
     * Wrapping the factory's get lets invalidate() discard the current source and build a fresh
     * one for every consumer of this factory.
     */
    private val currentPagingSourceFactory =
        InvalidatingPagingSourceFactory(pagingSourceFactory::get)
    /**
     * distinctUntilChanged stops the same source instance from being emitted twice in a row to the
     * tracker and to filteredAds.
     */
    private val adsPagingFlow = currentPagingSourceFactory.pagingSourceFlow.filterIsInstance<HomeFeedAdsPagingSource>().distinctUntilChanged()

    /**
     * flatMapLatest drops the previous source's nextKey flow as soon as a new source appears, so
     * keys always come from the current source.
     */
    private val filteredAds = adsPagingFlow.flatMapLatest {
        it.nextKey
    }

    /**
     * Carries ad ids to scroll to; like openEvents, each id reaches only one collector.
     */
    private val scrollChannel = Channel<String>()
    val scrollEvents = scrollChannel.receiveAsFlow()

    /**
     * lazy reads the flag once, on first access, so a later change to the experiment is not seen
     * by this instance.
     */
    val buy2561Enabled by lazy {
        experimentHelper.isEnabled("BUY-2561")
    }

    val isBuy2499Enabled by lazy {
        experimentHelper.isEnabled("BUY-2499")
    }

    val isBl2728Enabled by lazy {
        experimentHelper.isEnabled("BL-2728")
    }

    val lastSearchEnabled by lazy {
        isLastSearchEnabled.isBuyEnabled()
    }

    val lastSearchQuery by lazy {
        isLastSearchEnabled.buyVariant
    }

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a re-collection, for example after a
     * configuration change, reuses them instead of reloading.
     */
    val cachedAds by lazy {
        Pager(
            config = homeFeedPagingConfig(),
            pagingSourceFactory = currentPagingSourceFactory
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * The tracker collects adsPagingFlow until viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch {
            recommendedAdImpressionsTracker.track(adsPagingFlow)
        }
    }

    /**
     * Resets the filter controller, then the default currency and category, then the view type,
     * before the search screen opens.
     */
    private fun applyDefaultFilters() {
        paramFieldsControllerHelper.controller.apply {
            reset()

            // Set default currency from loaded currencies
            if (parametersController.currencies.size > 1) {
                // A currency is preset only when more than one is loaded; with exactly one, the
                // field keeps its value after reset. If no default is found, the value becomes
                // null.
                findField(CURRENCY_PARAMETER_KEY)?.apply {
                    this.value = parametersController.findDefaultCurrency()?.id
                }
            }
        }

        // When category "0" is missing, the query is cleared with an empty string instead of
        // starting a category search.
        val category = categories.getCategory("0")

        if (category != null) {
            search.search(
                category = category.toSimpleCategory(), query = null
            )
        } else {
            search.setQuery("")
        }

        viewTypeManager.clearViewType()
    }

    /**
     * Everything runs inside the login wall callback. Whether the ad is observed is read before
     * the toggle, so the tracked event describes the action about to happen.
     */
    fun favoriteAd(ad: Ad) {
        showFavoritesLoginWall.show(ShowFavoritesLoginWall.TouchPointButton.AD) {
            viewModelScope.launch {
                if (observedAdsManager.isObserved(ad.id)) {
                    tracker.track("favourite_ad_deleted") {
                        trackAdAction(ad)
                        originFavourites("single")
                    }
                } else {
                    tracker.track("favourite_ad_click") {
                        trackAdAction(ad)
                        trackRecommended(ad, isRecommendationsEnabled)
                        trackPosition(currentAdsController.getAdPosition(ad.id))
                        subDomain(ad.subDomain)
                        ad.adListSource?.let { trackSource(it) }
                    }
                }

                // Toggling comes after tracking, so the event reflects the state before the
                // change.
                observedAdsManager.toggleObserved(ad.id)
            }
        }
    }

    /**
     * Only a grant invalidates paging, so the feed reloads with location. A denial just records
     * the refusal and keeps the current pages.
     */
    fun onLocationPermissionResult(granted: Boolean) {
        viewModelScope.launch {
            if (!granted) {
                tracker.trackEvent("gps_denied")
                locationPermissionHelper.saveDeniedLocationPermissions()
            } else {
                tracker.trackEvent("gps_accepted")
                locationPermissionHelper.removeDeniedLocationPermissions()
                currentPagingSourceFactory.invalidate()
            }
        }
    }

    fun onRecommendedAdFirstVisible(index: Int, ad: Ad) {
        viewModelScope.launch {
            recommendedAdImpressionsTracker.trackFirstVisible(index, ad)
        }
    }

    fun openAd(adId: String, ads: List<Ad>, loadNextPage: Boolean = false) {
        viewModelScope.launch {
            // Ads are stored before the event is sent, so the list is in place when the event is
            // received.
            currentAdsController.setAds(ads)
            openEventChannel.send(
                UiEvent.OpenAd(
                    adId = adId,
                    ads = ads,
                    nextPageId = if (loadNextPage) filteredAds.first() else null
                )
            )
        }
    }

    fun openBtrBottomSheet(ad: Ad, btrFee: BtrFee) {
        viewModelScope.launch {
            openEventChannel.send(
                UiEvent.OpenBTRBottomSheet(ad, btrFee)
            )
        }
    }

    /**
     * Tracking and filter reset finish before the event is sent, so the search screen opens with
     * default filters.
     */
    fun openSearchSuggestion() {
        viewModelScope.launch {
            tracker.trackEvent("search_click")
            applyDefaultFilters()
            openEventChannel.send(UiEvent.OpenSearchSuggestion)
        }
    }

    fun scrollToAd(adId: String) {
        viewModelScope.launch {
            scrollChannel.send(adId)
        }
    }

    /**
     * Returns whether the location permission should be requested, as the helper decides.
     */
    suspend fun awaitLocationPermission(): Boolean {
        return locationPermissionHelper.shouldRequestLocationPermission()
    }

    fun trackCarouselClicked(carousel: HomeCarousel) {
        tracker.trackEvent(carousel.title)
    }

    fun trackPageViewed() {
        tracker.trackPageView("listing_home") {
            trackScreen()
        }
    }

    fun trackHomeOpened() {
        touchPointTrackerData.setTouchPointPage("listing_home")
    }

    companion object {
        private const val CURRENCY_PARAMETER_KEY = "currency"
    }

    /**
     * OpenAd is a plain class, so two OpenAd events with equal fields are not equal; the other two
     * subclasses compare by value.
     */
    sealed class UiEvent {
        class OpenAd(val adId: String, val ads: List<Ad>, val nextPageId: String?) : UiEvent()
        data class OpenBTRBottomSheet(val ad: Ad, val btrFee: BtrFee) : UiEvent()
        data object OpenSearchSuggestion : UiEvent()
    }

    /**
     * Only id is written to the parcel, and createFromParcel reads it back as the same single Int.
     */
    class OffsetItem(private val id: Int) : AdListItem() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OffsetItem> =
                object : Parcelable.Creator<OffsetItem> {
                    override fun createFromParcel(parcel: Parcel): OffsetItem {
                        return OffsetItem(parcel.readInt())
                    }

                    // Returns an array of nulls of the requested size, as Parcelable.Creator
                    // requires.
                    override fun newArray(size: Int): Array<OffsetItem?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
