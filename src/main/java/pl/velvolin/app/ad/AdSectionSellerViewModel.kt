/*
 * Holds the loading state of the seller section's trader and forwards scoring, rating and seller
 * tracking calls to injected use cases. fetchTrader moves uiState to Loading, then to Success or
 * Error once its coroutine in viewModelScope finishes, and collectors of the StateFlow see each
 * step. All the other methods call a single use case directly and keep no state of their own.
 */
package pl.velvolin.app.ad

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.data.openapi.Ad
import com.norravia.useraccounts.data.TraderInfo
import com.norravia.useraccounts.usecases.FetchTraderUseCase
import app.feature.flag.Decision317UseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import rating.RatingAllowedCategoriesFilterUseCase
import tracking.AddScoreEventUseCase
import tracking.RatingInfoClickEventUseCase
import tracking.RatingViewEventUseCase
import tracking.SellerListingEventUseCase
import tracking.SellerTooltipClickEventUseCase
import tracking.TrackEventWithBaseDataUseCase
import tracking.TrackSellerProfileClickEventUseCase

class AdSectionSellerViewModel(
    private val fetchTraderUseCase: FetchTraderUseCase,
    private val isOmnibusFlagEnabledUseCase: Decision317UseCase,
    private val adSectionTrackerSellerListingEventUseCase: SellerListingEventUseCase,
    private val adSectionTrackerAddScoreEventUseCase: AddScoreEventUseCase,
    private val adSectionTrackerRatingViewEventUseCase: RatingViewEventUseCase,
    private val adSectionTrackerRatingInfoClickEventUseCase: RatingInfoClickEventUseCase,
    private val adSectionTrackEventWithBaseDataUseCase: TrackEventWithBaseDataUseCase,
    private val adSectionTrackerSellerTooltipClickEventUseCase: SellerTooltipClickEventUseCase,
    private val trackSellerProfileClickEventUseCase: TrackSellerProfileClickEventUseCase,
    private val ratingAllowedCategoriesFilterUseCase: RatingAllowedCategoriesFilterUseCase,
) : ViewModel() {

    /**
     * Starts as Uninitialized so the UI can tell a trader that was never requested from one being
     * loaded.
     */
    private val mutableUiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Uninitialized)
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    //region Fetch Trader info
    fun fetchTrader(userUuid: String?) {
        // Set before the coroutine is launched, so collectors see Loading at once, before the
        // fetch begins.
        mutableUiState.value = UiState.Loading
        // Runs in viewModelScope, so the fetch is cancelled with the view model; repeated calls
        // start separate fetches, and whichever finishes last sets the final state.
        viewModelScope.launch {
            runCatching {
                // A null uuid skips the call and yields Success with a null trader rather than
                // Error; an exception thrown by the fetch becomes Error.
                userUuid?.let { fetchTraderUseCase.fetchTraderV2(it) }
            }.onSuccess { traderInfo ->
                mutableUiState.value = UiState.Success(traderInfo)
            }.onFailure {
                mutableUiState.value = UiState.Error
            }
        }
    }
    //endregion

    fun isRatingAllowed(categoryId: String?): Boolean {
        // Passes the category id, including null, straight to the use case and returns its answer.
        return ratingAllowedCategoriesFilterUseCase.isRatingAllowed(categoryId)
    }

    //region Scoring trackers
    fun isOmnibusFlagEnabled(): Boolean = isOmnibusFlagEnabledUseCase.isDecision317Enabled()
    /**
     * This and the tracking wrappers below use expression bodies, so each returns whatever its use
     * case returns.
     */
    fun addScore(score: Float) = adSectionTrackerAddScoreEventUseCase.addScore(score)
    fun trackEventWithBaseData(eventName: String, ad: Ad) {
        adSectionTrackEventWithBaseDataUseCase.trackEventWithBaseData(eventName, ad)
    }

    fun trackRatingInfoClick() = adSectionTrackerRatingInfoClickEventUseCase.trackRatingInfoClick()
    fun trackRatingView(userId: String) =
        adSectionTrackerRatingViewEventUseCase.trackRatingView(userId)

    fun trackSellerListingEvent(ad: Ad) =
        adSectionTrackerSellerListingEventUseCase.trackSellerListingEvent(ad)

    fun trackSellerProfileClick(ad: Ad) =
        trackSellerProfileClickEventUseCase.trackSellerProfileClick(ad)

    fun trackSellerTooltipClick(eventName: String?) =
        adSectionTrackerSellerTooltipClickEventUseCase.trackSellerTooltipClick(eventName)
    //endregion

    sealed class UiState {
        data object Loading : UiState()
        // traderInfo is null when fetchTrader received a null uuid.
        data class Success(val traderInfo: TraderInfo?) : UiState()
        data object Error : UiState()
        // State held until the first fetchTrader call.
        data object Uninitialized : UiState()
    }
}
