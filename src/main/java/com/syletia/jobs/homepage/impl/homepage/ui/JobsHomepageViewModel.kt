/*
 * Drives the jobs homepage screen by loading homepage details into one UiState flow. It keeps that
 * state in step with the observed-ads ID set and with debounced search-text suggestions. User
 * actions become tracking calls, state updates or one-shot events. Only updateState writes the
 * state, and JobsHomepageUiStateUpdater computes most new states from the current uiState value.
 * Navigation and favourite outcomes travel separately over a buffered channel exposed as events,
 * and a search starts only while the state is Success.
 */
package com.syletia.jobs.homepage.impl.homepage.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.location.Location
import com.syletia.jobs.homepage.impl.homepage.domain.homepagedetails.usecase.GetJobsHomepageDetailsUseCase
import com.syletia.jobs.homepage.impl.homepage.domain.observedads.usecase.ObserveObservedAdsUseCase
import com.syletia.jobs.homepage.impl.homepage.domain.observedads.usecase.ToggleObservedAdUseCase
import com.syletia.jobs.homepage.impl.homepage.domain.valtevel.usecase.AddSearchToValteVelUseCase
import com.syletia.jobs.homepage.impl.homepage.domain.valtevel.usecase.RemoveSearchFromValteVelUseCase
import com.syletia.jobs.homepage.impl.homepage.domain.recentjobsearches.usecase.AddRecentJobSearchUseCase
import com.syletia.jobs.homepage.impl.homepage.domain.searchparams.usecase.SetRecentSearchParamsToControllerUseCase
import com.syletia.jobs.homepage.impl.homepage.domain.searchparams.usecase.SetSearchParamsToControllerUseCase
import com.syletia.jobs.homepage.impl.homepage.domain.suggestedsearches.usecase.GetSuggestedSearchesUseCase
import com.syletia.jobs.homepage.impl.homepage.ui.helpers.tracking.JobsHomepageTracker
import com.syletia.jobs.homepage.impl.homepage.ui.views.sections.renritia.model.JobFeatureItem
import config.JobsHomepageUiConfig
import homepage.JobsHomepageData
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import q50.LocationData
import app.search.params.SearchParamsMapper
import t50.RecommendedJobAd
import s50.ObservedAdsData
import s50.RecentSearch
import u50.SearchCategory
import u50.SuggestedSearch
import state.JobsHomepageUiStateUpdater

/**
 * The opt-in covers mapLatest in the search pipeline, which is marked experimental in
 * kotlinx.coroutines.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class JobsHomepageViewModel(
    private val jobsHomepageUiConfig: JobsHomepageUiConfig,
    private val getJobsHomepageDetailsUseCase: GetJobsHomepageDetailsUseCase,
    private val getObservedAdsIdsUseCase: ObserveObservedAdsUseCase,
    private val addSearchToValteVelUseCase: AddSearchToValteVelUseCase,
    private val removeSearchFromValteVelUseCase: RemoveSearchFromValteVelUseCase,
    private val setRecentSearchParamsToControllerUseCase: SetRecentSearchParamsToControllerUseCase,
    private val setSearchParamsToControllerUseCase: SetSearchParamsToControllerUseCase,
    private val removeSearchFromRecentSearchesUseCase: AddRecentJobSearchUseCase,
    private val toggleObservedAdUseCase: ToggleObservedAdUseCase,
    private val getSuggestedSearchesUseCase: GetSuggestedSearchesUseCase,
    private val queryParamsMapper: SearchParamsMapper,
    private val jobsHomepageTracker: JobsHomepageTracker,
) : ViewModel() {
    /**
     * Starts as Loading, so collectors see the loading state before the first fetch returns.
     */
    private val mutableUiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState = mutableUiState.asStateFlow()

    /**
     * Events are one-shot: through receiveAsFlow each event reaches a single collector and is not
     * replayed. The buffer lets send return without a collector until it fills, after which
     * emitEvent suspends.
     */
    private val viewModelEvents = Channel<ViewModelEvent>(Channel.BUFFERED)
    val events: Flow<ViewModelEvent> = viewModelEvents.receiveAsFlow()


    /**
     * Bound to viewModelScope, so it lives as long as the view model. loadData reads its current
     * value once, and configureObservedAdsIdsFlow pushes later changes into the state.
     */
    private val observedAdsIds: StateFlow<Set<String>> =
        getObservedAdsIdsUseCase.observeAds(viewModelScope)

    /**
     * Latest raw search text feeding the debounced suggestion pipeline; it starts empty, so that
     * pipeline sees an empty query first.
     */
    private val searchText = MutableStateFlow("")

    /**
     * Kotlin runs this after the property initializers above, so observedAdsIds and searchText
     * already exist when the collectors start. Moving the block above them would break that.
     */
    init {
        configureObservedAdsIdsFlow()
        configureSearchQueryFlow()
        loadData(isReload = false)
    }

    /**
     * isReload false is the first load: it shows Loading and sends the page-view and
     * recommended-ads tracking. A reload leaves the current state on screen until the fetch
     * returns and skips tracking. Either way a null result sets Error, so a failed retry from
     * Error simply stays on Error.
     */
    private fun loadData(isReload: Boolean) {
        viewModelScope.launch {
            if (!isReload) {
                updateState(UiState.Loading)
            }
            val jobsHomepageData = getJobsHomepageDetailsUseCase()
            jobsHomepageData?.let {
                if (!isReload) {
                    jobsHomepageTracker.trackPageViewJobsHomepageLoaded()
                    jobsHomepageTracker.trackEventRecommendedAds(jobsHomepageData.recommendedJobAds.ads)
                }
                // Observed IDs are read once here; later changes arrive through the observed-ads
                // collector.
                updateState(
                    JobsHomepageUiStateUpdater.toUiState(
                        jobsHomepageData,
                        observedAdsIds.value,
                        queryParamsMapper
                    )
                )
            } ?: updateState(UiState.Error)
        }
    }

    /**
     * A non-null result from addSearch counts as success and is handed to the updater with true to
     * mark the search featured. A null result only emits the failure event and leaves the state
     * untouched.
     */
    private suspend fun addRecentSearchToElviRio(recentSearch: RecentSearch) {
        addSearchToValteVelUseCase.addSearch(recentSearch).let {
            if (it != null) {
                emitEvent(ViewModelEvent.SavingFavoriteSucceed)
                updateState(
                    JobsHomepageUiStateUpdater.updateFeaturedRecentSearch(
                        uiState.value,
                        recentSearch,
                        true,
                        it
                    )
                )
            } else {
                emitEvent(ViewModelEvent.SavingFavoriteFailed)
            }
        }
    }

    private suspend fun removeRecentSearchFromElviRio(recentSearch: RecentSearch) {
        // Without a featuredLabel there is nothing to pass to removeSearch, so failure is reported
        // without calling the use case.
        if (recentSearch.featuredLabel != null) {
            val result =
                removeSearchFromValteVelUseCase.removeSearch(recentSearch.featuredLabel)
            if (result.isSuccess) {
                emitEvent(ViewModelEvent.RemovingFavoriteSucceed)
                updateState(
                    JobsHomepageUiStateUpdater.updateFeaturedRecentSearch(
                        uiState.value,
                        recentSearch,
                        false,
                        null
                    )
                )
            } else {
                emitEvent(ViewModelEvent.RemovingFavoriteFailed)
            }
        } else {
            emitEvent(ViewModelEvent.RemovingFavoriteFailed)
        }
    }

    /**
     * Runs inside mapLatest, so a newer query cancels this call before its result is written.
     */
    private suspend fun getAndPresentSuggestedSearches(searchText: String) {
        val suggestedSearches = getSuggestedSearchesUseCase.execute(searchText)
        updateState(
            JobsHomepageUiStateUpdater.updateSelectedSuggestion(
                uiState.value,
                suggestedSearches
            )
        )
    }

    private suspend fun emitEvent(event: ViewModelEvent) {
        viewModelEvents.send(event)
    }

    /**
     * Passing null clears the selected suggestion when the query is shorter than the configured
     * minimum.
     */
    private fun clearSearchCategory() {
        updateState(
            JobsHomepageUiStateUpdater.updateSelectedSuggestion(
                uiState.value,
                null
            )
        )
    }

    /**
     * Each emitted ID set is passed to the updater together with whatever state is current. A
     * StateFlow emits its current value on collection, so the first set goes through straight
     * away, even while the state is still Loading.
     */
    private fun configureObservedAdsIdsFlow() = viewModelScope.launch {
        observedAdsIds.collect {
            updateState(
                JobsHomepageUiStateUpdater.updateObservedAds(
                    uiState.value,
                    it
                )
            )
        }
    }

    // Suggestions are fetched only for debounced queries that reach the configured minimum length.
    private fun configureSearchQueryFlow() = searchText
        .debounce(jobsHomepageUiConfig.searchDebounce)
        .mapLatest {
            // Example: with a minimum of 3, "de" clears the suggestion and "dev" fetches
            // suggestions. The initial empty text also goes through this check.
            if (it.length >= jobsHomepageUiConfig.minQueryLength) {
                getAndPresentSuggestedSearches(it)
            } else {
                clearSearchCategory()
            }
        }
        .launchIn(viewModelScope)

    fun onBackClicked() {
        jobsHomepageTracker.trackEventBackClicked()
    }

    fun onDistanceCheckBoxClicked() {
        jobsHomepageTracker.trackEventDistanceCheckBoxClicked()
    }

    fun onDistanceChanged(distance: String) {
        jobsHomepageTracker.trackEventValidDistanceClicked(distance)
        updateState(
            JobsHomepageUiStateUpdater.updateDistance(uiState.value, distance, queryParamsMapper)
        )
    }

    fun onFeaturedArticleClicked() {
        jobsHomepageTracker.trackEventFeaturedArticleClicked()
    }

    fun onFeaturedEmployerClicked() {
        jobsHomepageTracker.trackEventFeaturedEmployerClicked()
    }

    fun updateQueryParams(searchParams: Map<String, ApiParameterField>) {

        // Inside its own initializer, uiState still means the property, so the updater sees the
        // current state; the local only shadows it afterwards.
        val uiState =
            JobsHomepageUiStateUpdater.updateParams(uiState.value, searchParams)
        // A non-Success result is dropped, so neither the state changes nor a search starts.
        if (uiState is UiState.Success) {
            updateState(uiState)
            searchWithQuery(uiState.searchBarState)
        }
    }

    fun onJobFeatureItemClicked(jobFeatureItem: JobFeatureItem) {
        jobsHomepageTracker.trackEventJobFeatureItemClicked(jobFeatureItem)
    }

    fun onLevel2CategoryClicked(categoryName: String?) {
        jobsHomepageTracker.trackEventLevel2JobsCategoryClicked(categoryName)
    }

    fun onLocationTextBoxClicked() {
        jobsHomepageTracker.trackEventLocationTextBoxClicked()
    }

    fun onLocationSelected(location: Location?) {
        updateState(
            JobsHomepageUiStateUpdater.updateLocation(uiState.value, location, queryParamsMapper)
        )
    }

    /**
     * StateFlow ignores a value equal to the current one, so writing an unchanged state causes no
     * new emission.
     */
    private fun updateState(newState: UiState) {
        mutableUiState.value = newState
    }

    fun onRecentSearchClicked(recentSearch: RecentSearch, position: Int) {
        viewModelScope.launch {
            jobsHomepageTracker.trackEventRecentSearchClicked(recentSearch, position)
            // Navigation is requested only when the use case returns true; otherwise the click
            // only tracks.
            if (setRecentSearchParamsToControllerUseCase.execute(recentSearch)) {
                emitEvent(ViewModelEvent.OpenSearchListingWithRecentSearch(recentSearch))
            }
        }
    }

    fun onRecentSearchFavoriteToggleClicked(recentSearch: RecentSearch, position: Int) {
        viewModelScope.launch {
            // The branch follows isFeatured as carried by the clicked item, not a fresh lookup.
            if (recentSearch.isFeatured) {
                jobsHomepageTracker.trackEventRecentSearchRemoveFromFavouritesClicked(
                    recentSearch,
                    position
                )
                removeRecentSearchFromElviRio(recentSearch)
            } else {
                jobsHomepageTracker.trackEventRecentSearchAddToFavouritesClicked(recentSearch, position)
                addRecentSearchToElviRio(recentSearch)
            }
        }
    }

    fun onRecentSearchSelected(recentSearch: RecentSearch, position: Int) {
        jobsHomepageTracker.selectRecentSearch(recentSearch, position)
        updateState(JobsHomepageUiStateUpdater.updateRecentSearch(uiState.value, recentSearch, queryParamsMapper))
    }

    fun onRecommendedAdFavoriteToggleClicked(recommendedJobAd: RecommendedJobAd, position: Int) {
        viewModelScope.launch {
            // Both branches call the same toggle with the ad's id. isObserved at click time only
            // picks the tracking call and the pair of events, and a non-null result counts as
            // success. No state is written here; observed-ad changes reach the state only through
            // the observedAdsIds collector.
            if (recommendedJobAd.isObserved) {
                jobsHomepageTracker.trackEventRecommendedAdRemoveFromFavouritesClicked(
                    recommendedJobAd,
                    position
                )
                val result = toggleObservedAdUseCase.toggle(recommendedJobAd.id)
                result?.let {
                    emitEvent(ViewModelEvent.RemovingFavoriteSucceed)
                } ?: run {
                    emitEvent(ViewModelEvent.RemovingFavoriteFailed)
                }
            } else {
                jobsHomepageTracker.trackEventRecommendedAdAddToFavouritesClicked(
                    recommendedJobAd,
                    position
                )
                val result = toggleObservedAdUseCase.toggle(recommendedJobAd.id)
                result?.let {
                    emitEvent(ViewModelEvent.SavingFavoriteSucceed)
                } ?: run {
                    emitEvent(ViewModelEvent.SavingFavoriteFailed)
                }
            }
        }
    }

    fun onRemoveRecentSearchMenuItemClicked(recentSearch: RecentSearch) {
        viewModelScope.launch {
            // loadData launches its own coroutine and is not awaited. Because it runs as a reload,
            // the current content stays visible and tracking is skipped.
            removeSearchFromRecentSearchesUseCase.add(recentSearch.keyword)
            loadData(isReload = true)
        }
    }

    fun onSearchButtonClicked() {
        val uiState = uiState.value
        // Search bar data exists only in Success, so in Loading or Error the click does nothing,
        // not even tracking.
        if (uiState is UiState.Success) {
            jobsHomepageTracker.trackEventSearchButtonClicked(
                searchText = uiState.searchBarState.text,
                queryParams = uiState.searchBarState.observedAds
            )
            searchWithQuery(uiState.searchBarState)
        }
    }

    fun onSearchTextChanged(searchText: String) {
        jobsHomepageTracker.selectManualSearch(searchText)
        // The state update comes first so the typed text shows at once. Setting searchText
        // afterwards feeds the debounced suggestion fetch.
        updateState(JobsHomepageUiStateUpdater.updateSearchText(uiState.value, searchText, queryParamsMapper))
        this.searchText.value = searchText
    }

    fun onSearchTextBoxClicked() {
        jobsHomepageTracker.trackEventSearchTextBoxClicked()
    }

    /**
     * Opens the listing only if the controller accepts the text and the observed-ads params; the
     * event itself carries just the text.
     */
    private fun searchWithQuery(uiSearchState: SearchBarState) {
        viewModelScope.launch {
            if (setSearchParamsToControllerUseCase.execute(
                    uiSearchState.text,
                    uiSearchState.observedAds
                )
            ) {
                emitEvent(ViewModelEvent.OpenSearchListingWithQuery(uiSearchState.text))
            }
        }
    }

    fun onSeeAllJobsCategoriesClicked(categoryName: String?) {
        jobsHomepageTracker.trackEventSeeAllJobsCategoriesButtonClicked(categoryName)
    }

    fun onMoreFiltersClicked() {
        jobsHomepageTracker.trackEventMoreFiltersClicked()
    }

    fun onSuggestedSearchClicked(suggestedSearch: SuggestedSearch, position: Int) {
        jobsHomepageTracker.selectSuggestedSearch(suggestedSearch, position)
        updateState(JobsHomepageUiStateUpdater.updateSearchSuggestion(uiState.value, suggestedSearch, queryParamsMapper))
    }

    fun onRetryClicked() {
        // Runs as a reload, so from Error the screen stays on Error until data arrives and the
        // page-view tracking is not repeated.
        loadData(isReload = true)
    }


    /**
     * One-shot results for the screen: outcomes of saving or removing favourites, and navigation
     * requests.
     */
    sealed class ViewModelEvent {
        data object SavingFavoriteSucceed : ViewModelEvent()
        data object SavingFavoriteFailed : ViewModelEvent()
        data object RemovingFavoriteSucceed : ViewModelEvent()
        data object RemovingFavoriteFailed : ViewModelEvent()
        data class OpenSearchListingWithRecentSearch(val recentSearch: RecentSearch) :
            ViewModelEvent()

        data class OpenSearchListingWithQuery(val queryText: String) : ViewModelEvent()
    }

    /**
     * Only Success carries homepage data and search bar state, which is why searches and query
     * updates check for it.
     */
    sealed class UiState {
        data object Loading : UiState()
        data object Error : UiState()
        data class Success(
            val jobsHomepageData: JobsHomepageData,
            val searchBarState: SearchBarState
        ) : UiState()
    }

    /**
     * The defaults describe an empty search bar with no text, distance, category or recent
     * searches.
     */
    data class SearchBarState(
        val text: String = "",
        val location: LocationData = LocationData.default(),
        val distance: String = "",
        val observedAds: ObservedAdsData = ObservedAdsData.empty(),
        val selectedCategory: SearchCategory = SearchCategory.empty(),
        val recentSearches: List<RecentSearch> = emptyList(),
    )
}
