/*
 * Drives a ratings dashboard screen. It loads the user's rating, then builds a paged list of
 * dashboard items from that rating and the selected review filter, with an optional sunset banner
 * as the header. Three state flows feed the list: ratingFlow is set after a successful fetch,
 * reviewFilterFlow is toggled by the filter methods, and sunsetPhaseFlow is seeded from the
 * injected phase and the stored closed flags and cleared on dismiss. A change of rating or filter
 * builds a new PagingSourceFactory and Pager, while a change of sunset phase only adds or drops
 * the header. uiState is also handed to the paging factory as its loadingState.
 */
package com.norravia.velrafen.ratings.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import com.norravia.common.util.Tracker2
import com.norravia.velrafen.ratings.Rating
import com.norravia.velrafen.ratings.RatingLevel
import com.norravia.velrafen.ratings.RatingStorage
import com.norravia.velrafen.ratings.sunset.OldRatingSunsetPhase
import com.norravia.velrafen.ratings.ui.data.PagingSourceFactory
import com.norravia.velrafen.ratings.ui.data.RatingDashboardItem
import com.norravia.velrafen.ratings.usecase.RatingFetchSection
import com.norravia.velrafen.ratings.usecase.RatingFetchUseCase
import com.norravia.velrafen.ratings.usecase.ReviewsFetchUseCase
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import javax.inject.Provider
import java.util.Locale

class RatingDashboardViewModel(
    savedStateHandle: SavedStateHandle,
    private val locale: Locale,
    private val countryCode: String,
    private val dispatchers: AppCoroutineDispatchers,
    private val helper: RatingStorage,
    private val tracker: Tracker2,
    private val ratingFetchUseCase: RatingFetchUseCase,
    private val reviewsFetchUseCase: ReviewsFetchUseCase,
    private val ratingDashboardShutdownTextFactory: SunsetPhaseResources,
    private val sharedPreferences: SharedPreferences,
    private val ratingSunsetPhase: Provider<OldRatingSunsetPhase?>
) : ViewModel() {

    /**
     * requireNotNull throws if "user_id" is absent from the saved state, so the ViewModel cannot
     * be built without it.
     */
    private val userId: String = requireNotNull(savedStateHandle.get<String>("user_id"))

    /**
     * Written by fetchRating, by the filter toggles (Reloading) and by the paging factory, which
     * receives this same flow.
     */
    private val _uiState = MutableStateFlow(RatingDashboardViewState.InitialLoading)
    val uiState = _uiState.asStateFlow()

    /**
     * Stays null until the first successful fetch, and filterNotNull keeps the paged list from
     * being built until then.
     */
    private val ratingFlow = MutableStateFlow<Rating?>(null)
    private val reviewFilterFlow = MutableStateFlow<ReviewFilter>(ReviewFilter.All)
    private val reviewFilterState = reviewFilterFlow.asStateFlow()
    private val sunsetPhaseFlow = MutableStateFlow<OldRatingSunsetPhase?>(null)
    private val sunsetPhaseState = sunsetPhaseFlow.asStateFlow()

    /**
     * Each page load asks the paging source for 5 items.
     */
    private val pagingConfig = PagingConfig(pageSize = 5)

    val dashboardItems: Flow<PagingData<RatingDashboardItem>>

    init {
        // combine waits for a value from both inputs; reviewFilterFlow starts at All, so the first
        // emission waits only on the rating.
        dashboardItems = combine(
            ratingFlow.filterNotNull(),
            reviewFilterFlow
        ) { rating, reviewFilter ->
            PagingSourceFactory(
                rating = rating,
                countryCode = countryCode,
                userId = userId,
                helper = helper,
                loadingState = _uiState,
                reviewsFetchUseCase = reviewsFetchUseCase,
                selectedFilter = reviewFilter,
                sunsetPhase = ratingSunsetPhase.get() as OldRatingSunsetPhase?
            )
        }
            .flatMapLatest {
                // flatMapLatest cancels the previous Pager when a new factory arrives, so toggling
                // a filter restarts paging from the first page.
                Pager(
                    config = pagingConfig,
                    pagingSourceFactory = it
                ).flow
                    .cachedIn(viewModelScope)
                    .combine(getSunsetPhaseFlow()) { pagingData, sunsetPhase ->
                        if (sunsetPhase != null) {
                            // The header goes before the first item, and its three texts are
                            // picked for the current phase.
                            pagingData.insertHeaderItem(
                                item = RatingDashboardItem.RatingShutdown(
                                    text = ratingDashboardShutdownTextFactory.getSunsetMessageRes(sunsetPhase),
                                    boldText = ratingDashboardShutdownTextFactory.getSunsetTitleRes(sunsetPhase),
                                    oldRatingLearnMoreText = ratingDashboardShutdownTextFactory.getSunsetLearnMoreRes(sunsetPhase)
                                )
                            )
                        } else {
                            pagingData
                        }
                    }
                    .cachedIn(viewModelScope)
            }
        // dashboardItems must be assigned before these calls, and initSunsetBanners must run
        // before trackSunsetInfo, which reads the phase it sets.
        fetchRating()
        initSunsetBanners()
        trackSunsetInfo()
    }

    /**
     * Public so the screen can retry, and each call resets uiState to InitialLoading first.
     */
    fun fetchRating() {
        viewModelScope.launch(dispatchers.io) {
            _uiState.value = RatingDashboardViewState.InitialLoading
            ratingFetchUseCase.execute(
                params = RatingFetchUseCase.Params(
                    userId = userId,
                    country = countryCode,
                    section = RatingFetchSection.BrateVo
                )
            ).onSuccess {
                // A rating whose level is None yields Empty rather than Loaded, yet it is still
                // published below, so the list is still built.
                if (it.level != RatingLevel.None) {
                    _uiState.value = RatingDashboardViewState.Loaded
                } else {
                    _uiState.value = RatingDashboardViewState.Empty
                }
                ratingFlow.value = it
            }.onFailure {
                // On failure ratingFlow is left unchanged, so any earlier rating and its list
                // remain.
                _uiState.value = RatingDashboardViewState.Error
            }
        }
    }

    fun getLocale() = locale

    fun getRatingFlow() = ratingFlow.asStateFlow()

    fun getSunsetPhaseFlow() = sunsetPhaseState

    fun onRatingTipsClick(context: Context) {
        tracker.trackEvent("rating_tips_click")
        // With no injected sunset phase this calls helper.init, otherwise it opens the ratings
        // screen instead.
        if (ratingSunsetPhase.get() == null) {
            helper.init(context)
        } else {
            openRatingsScreen(context)
        }
    }

    /**
     * Negative goes back to All, and any other filter becomes Negative, so Positive switches
     * straight to Negative. The event is tracked only when Negative is turned on.
     */
    fun toggleNegativeFilter() {
        _uiState.value = RatingDashboardViewState.Reloading
        val value = reviewFilterFlow.value
        if (value == ReviewFilter.Negative) {
            reviewFilterFlow.value = ReviewFilter.All
        } else {
            tracker.trackEvent("my_negative_ratings_click")
            reviewFilterFlow.value = ReviewFilter.Negative
        }
    }

    /**
     * Mirrors toggleNegativeFilter: Positive returns to All, and All or Negative becomes Positive.
     */
    fun togglePositiveFilter() {
        _uiState.value = RatingDashboardViewState.Reloading
        val value = reviewFilterFlow.value
        if (value == ReviewFilter.Positive) {
            reviewFilterFlow.value = ReviewFilter.All
        } else {
            tracker.trackEvent("my_positive_ratings_click")
            reviewFilterFlow.value = ReviewFilter.Positive
        }
    }

    /**
     * Stores the closed flag for the phase shown now; with no phase shown nothing is stored, but
     * the event is still tracked.
     */
    fun dismissSunsetBanner() {
        when (sunsetPhaseFlow.value) {
            OldRatingSunsetPhase.ONE -> {
                sharedPreferences.edit()
                    .putBoolean(RECEIVED_RATINGS_SHUTDOWN_PHASE_ONE_BANNER_CLOSED, true)
                    .apply()
            }
            OldRatingSunsetPhase.TWO -> {
                sharedPreferences.edit()
                    .putBoolean(RECEIVED_RATINGS_SHUTDOWN_PHASE_TWO_BANNER_CLOSED, true)
                    .apply()
            }
            OldRatingSunsetPhase.THREE -> {
                sharedPreferences.edit()
                    .putBoolean(RECEIVED_RATINGS_SHUTDOWN_PHASE_THREE_BANNER_CLOSED, true)
                    .apply()
            }
            else -> Unit
        }
        tracker.trackEvent("ratings_shutdown_learn_more_close")
        // Clearing the phase removes the header through the combine in init.
        sunsetPhaseFlow.value = null
    }

    fun openImproveRating(context: Context) {
        tracker.trackEvent("rating_improve_click")
        // The launch is tied to viewModelScope, so it is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch {
            helper.clearRatings(context)
        }
    }

    fun openRatingsScreen(context: Context) {
        viewModelScope.launch { helper.openFAQHelpPage(context) }
    }

    fun onShutdownLearnMoreClick(context: Context) {
        tracker.trackEvent("ratings_shutdown_learn_more")
        helper.release(context)
    }

    // Shows the banner of the current sunset phase unless the user has already closed it
    private fun initSunsetBanners() {
        val threeClosedNow = sharedPreferences
            .getBoolean(RECEIVED_RATINGS_SHUTDOWN_PHASE_THREE_BANNER_CLOSED, false)
        val twoClosedNow = sharedPreferences
            .getBoolean(RECEIVED_RATINGS_SHUTDOWN_PHASE_TWO_BANNER_CLOSED, false)
        val phaseOneClosedNow = sharedPreferences
            .getBoolean(RECEIVED_RATINGS_SHUTDOWN_PHASE_ONE_BANNER_CLOSED, false)
        // Only the flag for the injected phase counts. For example, phase TWO with the phase-one
        // flag true and the phase-two flag false still shows TWO. A null phase gives no banner.
        sunsetPhaseFlow.value = when (ratingSunsetPhase.get()) {
            OldRatingSunsetPhase.THREE -> {
                if (!threeClosedNow) {
                    OldRatingSunsetPhase.THREE
                } else {
                    null
                }
            }
            OldRatingSunsetPhase.TWO -> {
                if (!twoClosedNow) {
                    OldRatingSunsetPhase.TWO
                } else {
                    null
                }
            }
            OldRatingSunsetPhase.ONE -> {
                if (!phaseOneClosedNow) {
                    OldRatingSunsetPhase.ONE
                } else {
                    null
                }
            }
            else -> null
        }
    }

    private fun trackSunsetInfo() {
       // Fires at most once per ViewModel, and only if a banner is shown when the screen opens.
       if(sunsetPhaseFlow.value != null) {
           tracker.trackEvent("ratings_shutdown_info")
       }
    }

    /**
     * One key per phase, so closing one phase's banner does not hide the banner of a later phase.
     */
    companion object {
        private const val RECEIVED_RATINGS_SHUTDOWN_PHASE_ONE_BANNER_CLOSED =
            "received_ratings_shutdown_phase_one_banner_closed"
        private const val RECEIVED_RATINGS_SHUTDOWN_PHASE_TWO_BANNER_CLOSED =
            "received_ratings_shutdown_phase_two_banner_closed"
        private const val RECEIVED_RATINGS_SHUTDOWN_PHASE_THREE_BANNER_CLOSED =
            "received_ratings_shutdown_phase_three_banner_closed"
    }
}
