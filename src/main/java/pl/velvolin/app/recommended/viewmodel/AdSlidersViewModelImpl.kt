/*
 * Loads three related-ad sliders for an ad page: the seller's other ads, recommended ads and
 * recently viewed ads. Each slider is exposed as a StateFlow of AdListState. Each fetch runs in
 * viewModelScope. On success it drops the current ad, sets listingSource on the rest, publishes
 * the loaded state and passes a copy of the ads to btrLoader under a slider label. Favouriting
 * goes through the login wall, tracks a delete or click event depending on whether the id is
 * already observed, then toggles it in ObservedAdsRepository, which also feeds the observed-id
 * flow.
 */
package pl.velvolin.app.recommended.viewmodel

import app.listing.state.AdListRepository
import app.listing.state.AdListRepository.AdListState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.AdsService
import com.norravia.ad.quanoto.domain.BtrLoader
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall
import com.norravia.listing.observed.ObservedAdsRepository
import com.norravia.listing.observed.observedAdIdsState
import ads.CurrentAdsController
import core.util.ExperimentHelper
import io.setPositionId
import io.setSourceType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import analytics.SessionData
import com.norravia.listing.favorites.search.setSearchId
import pl.velvolin.logic.connection.services.restapi.RestApi
import tracking.TrackerSession
import tracking.setAdData as trackAd
import tracking.trackAdSliders

class AdSlidersViewModelImpl(
    private val restApi: RestApi,
    private val trackerSession: TrackerSession<SessionData>,
    private val tracker: Tracker,
    val observedAdsManager: ObservedAdsRepository,
    private val adSlidersEnabled: Boolean,
    private val currentAdsController: CurrentAdsController,
    private val experimentHelper: ExperimentHelper,
    private val btrLoader: BtrLoader,
    private val homeFeedApiService: AdsService,
    val showFavoritesLoginWall: ShowFavoritesLoginWall
) : ViewModel(),
    AdListRepository {

    /**
     * Every slider starts in loading state, and a failed fetch replaces it with error state. A
     * successful response whose ads is null leaves the flow unchanged.
     */
    private val recommendedAds = MutableStateFlow<AdListState>(AdListState.AdListLoadingState)
    private val otherAdsFromSeller = MutableStateFlow<AdListState>(AdListState.AdListLoadingState)
    private val recentlyViewedAds = MutableStateFlow<AdListState>(AdListState.AdListLoadingState)

    /**
     * The experiment checks run on first use by hasMore or isFetching, and the result is cached
     * after that.
     */
    private val quanoToExperimentLazy by lazy { experimentHelper.isEnabled("BUY-2561") }
    private val recommendedAdsEnabledLazy by lazy { experimentHelper.isEnabled("BUY-2499") }

    private val listingSource = "ip|lister"

    /**
     * The observed-id state is tied to viewModelScope, so it lives as long as this view model.
     */
    private val observedAds = observedAdsManager.observedAdIdsState(viewModelScope)

    /**
     * Unlike the lazy flags above, this check runs once when the view model is constructed.
     */
    private val de3014Enabled = experimentHelper.isEnabled("DE-3014")

    override fun isDe3014Enabled() = de3014Enabled

    fun getOtherAdsFromSeller(adId: String, userId: String) {
        viewModelScope.launch {
            runCatching {
                restApi.getAdsFromSeller(userId)
            }.onSuccess { adList ->
                adList.ads?.let { ads ->
                    // The ad being viewed is not shown among its own related ads
                    ads.indexOfFirst { it.id == adId }.takeIf { it >= 0 }?.let { indexOf -> ads.removeAt(indexOf) }
                    // An ad whose id is a key in adSourceMap takes the mapped value, otherwise it
                    // gets the default source. For example, id "7" present in the map gets that
                    // entry, and any other id gets "ip|lister".
                    ads.forEach {
                        it.listingSource =
                            if (adList.adSourceMap.containsKey(it.id)) adList.adSourceMap[it.id] else listingSource
                    }
                    otherAdsFromSeller.value = AdListState.AdListLoadedState(adList)
                    // toList copies the ads, so the BTR load works on a snapshot taken after the
                    // state was published.
                    btrLoader.loadBuyerTakeRates(ads.toList(), "other_ads_from_seller")
                }
            }.onFailure {
                otherAdsFromSeller.value = AdListState.AdListErrorState
            }
        }
    }

    override fun getOtherAdsFromSellerFlow(): StateFlow<AdListState> = otherAdsFromSeller.asStateFlow()

    fun getRecentlyViewedAds(currentAd: Ad) {
        viewModelScope.launch {
            runCatching {
                // The removal and tagging happen inside runCatching, so an exception there also
                // ends in error state.
                val adMap = homeFeedApiService.getLastSeenAds(trackerSession.get().sessionLong)
                // removeAll drops every copy of the current ad, whereas the other two loaders
                // remove only the first match.
                adMap.ads?.removeAll { it.id == currentAd.id }
                // Recently viewed ads all get one fixed source and ignore adSourceMap.
                adMap.ads?.forEach { it.listingSource = "ip|recent" }
                adMap
            }.onSuccess { adList ->
                adList.ads?.let {
                    recentlyViewedAds.value = AdListState.AdListLoadedState(adList)
                    btrLoader.loadBuyerTakeRates(it.toList(), "ad_page_recently_viewed")
                }
            }.onFailure {
                recentlyViewedAds.value = AdListState.AdListErrorState
            }
        }
    }

    override fun getRecentlyViewedAdsFlow(): StateFlow<AdListState> = recentlyViewedAds.asStateFlow()

    fun getRecommendedAds(adId: String) {
        viewModelScope.launch {
            runCatching {
                restApi.getRecommendedAds(adId, trackerSession.get().sessionLong)
            }.onSuccess { adList ->
                adList.ads?.let { ads ->
                    ads.indexOfFirst { it.id == adId }.takeIf { it >= 0 }?.let { indexOf -> ads.removeAt(indexOf) }
                    // Ads absent from adSourceMap keep the listingSource they arrived with, with
                    // no default applied.
                    ads.forEach {
                        if (adList.adSourceMap.containsKey(it.id)) {
                            it.listingSource = adList.adSourceMap[it.id]
                        }
                    }
                    recommendedAds.value = AdListState.AdListLoadedState(adList)
                    btrLoader.loadBuyerTakeRates(ads.toList(), "recommended_ads")
                }
            }.onFailure {
                recommendedAds.value = AdListState.AdListErrorState
            }
        }
    }

    override fun getRecommendedAdsFlow(): StateFlow<AdListState> = recommendedAds.asStateFlow()

    /**
     * Only the recommended fetch always runs. Sliders that are not requested stay in loading
     * state.
     */
    override fun loadRelatedAds(currentAd: Ad) {
        if (currentAd.user.hasOtherAds) {
            getOtherAdsFromSeller(currentAd.id, currentAd.user.id)
        }
        getRecommendedAds(currentAd.id)
        if (isDe3014Enabled()) getRecentlyViewedAds(currentAd)
    }

    override fun updateAd(ad: Ad) {
        showFavoritesLoginWall.show(ShowFavoritesLoginWall.TouchPointButton.RELATED_AD) {
            // An id already in the observed set means this tap removes the favourite.
            if (stateFlow.value.contains(ad.id)) {
                tracker.track("favourite_ad_deleted") {
                    trackAd(ad)
                    sendTo("single")
                }
            } else {
                tracker.track("favourite_ad_click") {
                    trackAd(ad)
                    trackAdSliders(ad, adSlidersEnabled)
                    // The position is looked up by ad id from currentAdsController at tap time.
                    setPositionId(currentAdsController.getAdPosition(ad.id))
                    setSearchId(ad.searchId)
                    ad.adListSource?.let { source -> setSourceType(source) }
                }
            }
            // The toggle runs in its own coroutine inside the login-wall callback, after the event
            // is tracked.
            viewModelScope.launch { observedAdsManager.toggleObserved(ad.id) }
        }
    }

    override val stateFlow: StateFlow<Set<String>> get() = observedAds

    /**
     * adId is not used, and every caller gets the loader's whole result map keyed by ad id.
     */
    override fun observeAdById(adId: String): StateFlow<Map<String, BtrResult>> {
        @Suppress("UNCHECKED_CAST")
        return btrLoader.stateFlow as StateFlow<Map<String, BtrResult>>
    }

    override fun isFetching(): Boolean {
        // Returns the lazily read experiment flag.
        return recommendedAdsEnabledLazy
    }

    override fun hasMore(): Boolean {
        // Returns the lazily read experiment flag, which is separate from the one behind
        // isFetching.
        return quanoToExperimentLazy
    }
}
