/*
 * Loads recommended ads for an ad page and exposes them through read-only state flows.
 * getRecommendedAds runs in viewModelScope and loads either the seller's ads or recommended ads,
 * based on its argument. It then removes the viewed ad, tags each remaining ad with a listing
 * source, and publishes the list to one of two flows. Failures reach only resultFlow, so the UI
 * must watch all three flows.
 */
package pl.velvolin.app.recommended.viewmodel

import ads.CurrentAdsController
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.ad.quanoto.domain.BtrLoader
import com.norravia.common.util.Tracker2
import com.norravia.listing.AdListModel
import com.norravia.listing.observed.ObservedAdsRepository
import com.norravia.listing.observed.observedAdIdsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import analytics.SessionData
import pl.velvolin.logic.connection.services.restapi.RestApi
import tracking.TrackerSession

internal class RecommendedJobsAdsViewModel(
    private val restApi: RestApi,
    private val trackerSession: TrackerSession<SessionData>,
    val tracker: Tracker2,
    val observedAdsManager: ObservedAdsRepository,
    private val isBusinessAd: Boolean,
    private val currentAdsController: CurrentAdsController,
    val btrLoader: BtrLoader,
) : ViewModel() {

    /**
     * This stays null until a non-business load succeeds with a non-null ads list, and each later
     * such load replaces the whole model.
     */
    private val userAdsState: MutableStateFlow<AdListModel?> = MutableStateFlow(null)
    val userAdsFlow: StateFlow<AdListModel?> = userAdsState.asStateFlow()

    private val businessAdsState: MutableStateFlow<AdListModel?> = MutableStateFlow(null)
    val businessAdsFlow: StateFlow<AdListModel?> = businessAdsState.asStateFlow()

    /**
     * Only the failure path below writes this, so a later success does not clear a stored failure.
     */
    private val resultState: MutableStateFlow<Result<AdListModel>?> = MutableStateFlow(null)
    val resultFlow: StateFlow<Result<AdListModel>?> = resultState.asStateFlow()

    private val listerTag = "ip|lister"

    val observedAdsFlow = observedAdsManager.observedAdIdsState(viewModelScope)

    fun getRecommendedAds(
        isBusinessAd: Boolean,
        userId: String,
        adId: String
    ) {
        viewModelScope.launch {
            // runCatching also catches CancellationException, so a cancelled request ends up in
            // the failure branch like any other error.
            runCatching {
                when (isBusinessAd) {
                    true -> restApi.getAdsFromSeller(userId)
                    else -> restApi.getRecommendedAds(
                        adId = adId,
                        marketingId = trackerSession.get().sessionLong
                    )
                }
            }.onSuccess { model: AdListModel ->
                model.ads?.run {
                    // Drop the currently viewed ad from the list
                    indexOfFirst { it.id == adId }.takeIf { it >= 0 }?.let { removeAt(it) }
                    // An entry in adSourceMap takes precedence, even when it maps to null.
                    // Otherwise, business lists get listerTag and recommended lists get null.
                    forEach { ad ->
                        val sourceTag: String? = when {
                            model.adSourceMap.containsKey(ad.id) -> model.adSourceMap[ad.id]
                            isBusinessAd -> listerTag
                            else -> null
                        }
                        ad.listingSource = sourceTag
                    }
                    when (isBusinessAd) {
                        true -> businessAdsState.value = model
                        else -> userAdsState.value = model
                    }
                    // This runs after publishing, on the same list, so the saved set already
                    // excludes the viewed ad. When ads is null, nothing is published or saved.
                    btrLoader.saveSelection(toSet(), "recommended_ads")
                }
            }.onFailure {
                resultState.value = Result.failure(it)
            }
        }
    }
}
