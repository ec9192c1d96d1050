/*
 * Loads one ad by the id held in SavedStateHandle and exposes it through two flows: stateFlow
 * carries the ad with an optional status message, and uiState reports Loading, Success or Error.
 * fetchAd requests the ad, applies the saved relatedAdReason and deeplinkParams, and builds the
 * message with buildAdMessage. It then stores the ad in currentAdsController's cache and publishes
 * it. The other saved-state values are read once at construction and exposed as they are.
 */
package pl.velvolin.fragments.myaccount.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.ads.AdStatusChecker

import com.norravia.category.Categories
import com.norravia.common.category.model.Category
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.AdStatus
import com.norravia.common.data.openapi.JobsAdTrackingParams

import ads.CurrentAdsController

import dispatchers.AppCoroutineDispatchers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import talrora.toAdModel

import offers.OffersRestService

import pl.velvolin.data.ad.AdItem
import pl.velvolin.data.ad.AdItemMessage

import resources.StringRes

import app.ui2.UiState

class SingleAdLoadableViewModel(
    savedStateHandle: SavedStateHandle,
    private val offersRestService: OffersRestService,
    private val dispatchers: AppCoroutineDispatchers,
    private val categories: Categories,
    private val currentAdsController: CurrentAdsController,
) : ViewModel() {

    val adId: String? = savedStateHandle.get("adId")
    val action: String? = savedStateHandle.get("action")
    /**
     * A missing key or a stored false both read as false.
     */
    val myOwn: Boolean = savedStateHandle.get<Boolean>("myOwn") == true
    val relatedAdReason: String? = savedStateHandle.get("relatedAdReason")
    private val deeplinkParams: Map<String, String>? = savedStateHandle.get("deeplinkParams")
    private val touchPointButton: String? = savedStateHandle.get("touch_point_button")

    val jobsAdTrackingParams: JobsAdTrackingParams? = savedStateHandle.get("jobsAdTrackingParams")
    val adPosition: Int? = savedStateHandle.get("adPosition")

    private val ad = MutableStateFlow<AdItem?>(null)
    val stateFlow: StateFlow<AdItem?> = ad.asStateFlow()

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private fun buildAdMessage(ad: Ad, myOwn: Boolean): AdItemMessage? {
        // Branch order matters: own ads and ads with no status never get a message.
        // Removed-by-user or outdated ads get a similar-ads hint, with the category name and city
        // name joined as "<category>, <city>", when both are found; otherwise they get a plain
        // not-active message. Other statuses get no message.
        when {
            myOwn || ad.status == null -> return null
            ad.status == AdStatus.REMOVED_BY_USER || ad.status == AdStatus.OUTDATED -> {
                val ids = ad.location.city
                val category = findCategory(ad)
                return if (ids != null && category != null) {
                    val text = "${category.name}, ${ids.name}"
                    AdItemMessage(
                        messageRes = StringRes.ad_is_not_active_found_similar_ads_in,
                        text = text,
                        categoryId = category.id,
                        locationId = ids.id,
                    )
                } else {
                    AdItemMessage(messageRes = StringRes.ad_is_not_active)
                }
            }
            ad.status == AdStatus.REMOVED_BY_MODERATOR -> {
                return AdItemMessage(messageRes = StringRes.ad_removed_by_moderator)
            }
            else -> {
                return null
            }
        }
    }

    fun fetchAd() {
        viewModelScope.launch {
            // Resets to Loading on every call, so a retry after an Error shows loading again.
            _uiState.value = UiState.Loading
            try {
                val response = offersRestService.getAd(adId).toAdModel()
                // A missing ad throws here and ends up in the catch as an Error state.
                val fetchedAd = requireNotNull(response.ad)
                // Only a non-empty saved reason overrides the fetched ad's value.
                if (!relatedAdReason.isNullOrEmpty()) {
                    fetchedAd.relatedAdReason = relatedAdReason
                }
                val adData = fetchedAd.copy(deeplinkParams = deeplinkParams)
                val message = buildAdMessage(adData, myOwn)
                val adItem = AdItem(adData, message)
                // The cache write is confined to the main dispatcher.
                withContext(dispatchers.main) {
                    currentAdsController.cachedAds()[adData.id] = adData
                }
                // The ad is published before Success, so a collector reacting to Success finds the
                // item already set.
                ad.value = adItem
                _uiState.value = UiState.Success
            } catch (e: Throwable) {
                _uiState.value = UiState.Error(e as Exception)
            }
        }
    }

    private fun findCategory(ad: Ad): Category? {
        // A null or empty category name skips the lookup and returns null, which makes
        // buildAdMessage fall back to the plain not-active message.
        return AdStatusChecker.getCategoryName(ad)?.takeIf { it.isNotEmpty() }?.let { categories.getCategory(it) }
    }
}
