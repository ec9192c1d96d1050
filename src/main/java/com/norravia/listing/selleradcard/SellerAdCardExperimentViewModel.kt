/*
 * Drives a popup that shows seller details and per-category metadata for an ad picked from a
 * listing. showSellerDetails stores the ad, opens the popup and starts two independent loads keyed
 * by the ad's user. Each load publishes Loading, then Success or Error, into its own StateFlow.
 * handleUiEvent sends tracking events, retries both loads, or closes the popup and emits the ad
 * once for navigation. Every load and event reads the selected ad, so it must be set before the
 * fetches run.
 */
package com.norravia.listing.selleradcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker
import com.norravia.listing.selleradcard.usecase.SellerAdCardProfileUseCase
import com.norravia.listing.selleradcard.usecase.SellerCategoryMetadataUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import listing.mapper.CategoryMetadataMapper
import listing.mapper.UserProfileMapper
import tracking.adId
import java.util.Locale

class SellerAdCardExperimentViewModel internal constructor(
    private val sellerAdCardProfileUseCase: SellerAdCardProfileUseCase,
    private val sellerCategoryMetadataUseCase: SellerCategoryMetadataUseCase,
    private val userProfileMapper: UserProfileMapper,
    private val userCategoryMetadataMapper: CategoryMetadataMapper,
    private val tracker: Tracker,
    val locale: Locale,
) : ViewModel() {

    private val mutablePopupVisible = MutableStateFlow(false)
    val popupVisible: StateFlow<Boolean> get() = mutablePopupVisible

    private val mutableSelectedAd = MutableStateFlow<Ad?>(null)
    val selectedAd: StateFlow<Ad?> get() = mutableSelectedAd

    /**
     * Starts as Loading, so the popup shows a loading state until the first fetch for an ad
     * finishes.
     */
    private val mutableSellerDetailsState = MutableStateFlow<SellerDetailsState>(SellerDetailsState.Loading)
    val sellerDetailsState: StateFlow<SellerDetailsState> get() = mutableSellerDetailsState

    private val mutableCategoryMetadataState =
        MutableStateFlow<CategoryMetadataState>(CategoryMetadataState.Loading)
    val categoryMetadataState: StateFlow<CategoryMetadataState> get() = mutableCategoryMetadataState

    /**
     * No replay and no buffer: an ad emitted while nothing collects is dropped, and a late
     * subscriber never sees earlier clicks.
     */
    private val mutableCheckMoreAdsEvents = MutableSharedFlow<Ad>()
    val checkMoreAdsEvents: SharedFlow<Ad> = mutableCheckMoreAdsEvents

    /**
     * Each handle is kept so that a new fetch cancels the previous one, so a slower response for
     * an earlier ad cannot overwrite newer state.
     */
    private var sellerDetailsJob: Job? = null
    private var categoryMetadataJob: Job? = null

    /**
     * The selected ad is set first because both fetches read their user from it.
     */
    fun showSellerDetails(ad: Ad) {
        mutableSelectedAd.value = ad
        mutablePopupVisible.value = true

        fetchSellerDetails()
        fetchSellerCategoriesMetadata()
    }

    fun fetchSellerCategoriesMetadata() {
        // When there is no selected ad, no user or no user id, nothing is launched and the state
        // keeps its last value.
        mutableSelectedAd.value?.user?.id?.let { userId ->
            categoryMetadataJob?.cancel()
            categoryMetadataJob = viewModelScope.launch {
                mutableCategoryMetadataState.value = CategoryMetadataState.Loading

                val result = sellerCategoryMetadataUseCase(userId)
                // Throws if this job was cancelled while the use case ran, so a superseded request
                // never writes state.
                ensureActive()
                if (result.isSuccess) {
                    val metadata = result.getOrNull()
                    if (metadata != null) {
                        val categoriesStats = userCategoryMetadataMapper.map(metadata)
                        mutableCategoryMetadataState.value = CategoryMetadataState.Success(categoriesStats)
                        return@launch
                    }
                }
                // A successful result without a value is reported as an error too
                val errorMessage = result.exceptionOrNull()?.message ?: "Unknown error occurred"

                mutableCategoryMetadataState.value = CategoryMetadataState.Error(errorMessage)
            }
        }
    }

    fun fetchSellerDetails() {
        // The whole user object is kept because the mapper combines it with the fetched profile.
        val user = mutableSelectedAd.value?.user ?: return

        sellerDetailsJob?.cancel()
        sellerDetailsJob = viewModelScope.launch {
            mutableSellerDetailsState.value = SellerDetailsState.Loading

            val result = sellerAdCardProfileUseCase(user.id)
            ensureActive()
            if (result.isSuccess) {
                val userProfile = result.getOrNull()
                if (userProfile != null) {
                    val sellerDetails = userProfileMapper.map(userProfile, user)
                    mutableSellerDetailsState.value = SellerDetailsState.Success(sellerDetails)
                    return@launch
                }
            }
            // A failure without a message, or a success carrying null, both end up with the
            // fallback text.
            val errorMessage = result.exceptionOrNull()?.message ?: "Unknown error occurred"
            mutableSellerDetailsState.value =
                SellerDetailsState.Error(errorMessage)
        }
    }

    fun handleUiEvent(uiEvent: SellerAdCardExperimentEvent) {
        when (uiEvent) {
            // The ad is captured before hidePopup clears selectedAd. emit suspends, so it runs in
            // its own coroutine.
            SellerAdCardExperimentEvent.SellerCheckMoreAdsClick -> mutableSelectedAd.value?.let { ad ->
                hidePopup()

                viewModelScope.launch {
                    mutableCheckMoreAdsEvents.emit(ad)
                }
            }

            // Tracking runs before hidePopup, because afterwards selectedAd is null and no event
            // would be sent.
            SellerAdCardExperimentEvent.SellerDetailsClose -> {
                mutableSelectedAd.value?.let { ad ->
                    tracker.trackEvent("business_logo_popup_close") {
                        adId(ad.id)
                    }
                }
                hidePopup()
            }

            // Expand and collapse are only tracked and change no state here.
            SellerAdCardExperimentEvent.SellerDetailsExpand ->
                tracker.trackEvent("trader_about_expand_click") {
                    pageName("listing")
                }

            SellerAdCardExperimentEvent.SellerDetailsCollapse ->
                tracker.trackEvent("trader_about_collapse_click") {
                    pageName("listing")
                }

            SellerAdCardExperimentEvent.SellerDetailsShow ->
                mutableSelectedAd.value?.let { ad ->
                    tracker.trackEvent("business_logo_popup_show") {
                        adId(ad.id)
                    }
                }

            // Both loads restart for the current ad. If the popup was already hidden, neither does
            // anything.
            SellerAdCardExperimentEvent.SellerDetailsFailedLoadingRetry -> {
                fetchSellerDetails()
                fetchSellerCategoriesMetadata()
            }

            // The event is skipped when no ad is selected.
            SellerAdCardExperimentEvent.SellerLocationClick ->
                mutableSelectedAd.value?.let { ad ->
                    tracker.trackEvent("click_map_popup") {
                        adId(ad.id)
                        pageName("listing")
                    }
                }
        }
    }

    /**
     * Running jobs are not cancelled and the detail and metadata states are not reset here. The
     * next fetch sets them back to Loading.
     */
    fun hidePopup() {
        mutableSelectedAd.value = null
        mutablePopupVisible.value = false
    }
}
