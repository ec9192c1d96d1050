/*
 * Drives the search result screen on top of AdsListViewModel. It hands that base a
 * SearchResultTilesManager and keeps a reference to configure it: the suggestion type is read from
 * saved state at creation, and the feed-the-dog flag is forwarded on demand. Sorting and filter
 * bar state live in one MutableStateFlow, filled the first time uiState is read and refreshed
 * through updateSortingState and updateFilterBarFields. Scroll requests pass through a channel as
 * one-off events, and values that must survive recreation go into the SavedStateHandle.
 */
package pl.velvolin.app.newhomepage

import ads.AdsService
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.search.params2.countRelevantFields
import com.norravia.ad.quanoto.domain.BtrLoader
import com.norravia.ad.quanoto.domain.ShouldShowSortingLegalInfoUseCase
import com.norravia.common.data.openapi.SearchSuggestionType
import com.norravia.common.parameter.ParamFieldsControllerHelper
import com.norravia.common.parameter.immutable.toImmutableMap
import com.norravia.homefeed.lastsearch.LastSearchDataSource
import com.norravia.listing.ViewTypeStore
import com.norravia.listing.observed.ObservedAdsDataSource
import com.norravia.listing.observed.ObservedAdsRepository
import core.util.UserSession
import datasource.SuspendDataSource
import dispatchers.AppCoroutineDispatchers
import experiments.BuyExperimentFlags
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.norravia.searchresult.SortParamResolver
import com.norravia.searchsuggestion.ui.SuggestionCategoryData
import java.util.concurrent.atomic.AtomicReference
import pl.velvolin.app.newhomepage.data.AdsPagingSource
import pl.velvolin.app.newhomepage.usecase.FetchSearchResultUseCase

class SearchResultViewModel(
    state: SavedStateHandle,
    valteVelManager: ObservedAdsDataSource,
    observedAdsManager: ObservedAdsRepository,
    fetchSearchResultsUseCase: FetchSearchResultUseCase,
    adsRestService: AdsService,
    private val searchResultTilesManager: SearchResultTilesManager,
    paramFieldsControllerHelper: ParamFieldsControllerHelper,
    dispatchers: AppCoroutineDispatchers,
    userSession: UserSession,
    visitedJobsAdsDataStore: SuspendDataSource,
    private val sortingParamProvider: SortParamResolver,
    viewTypeManager: ViewTypeStore,
    adsPagingSourceFactory: AdsPagingSource.AdsPagingSourceFactory,
    isPredefinedBuyTotTileEnabled: Boolean,
    private val btrLoader: BtrLoader,
    lastSearchParametersRepository: LastSearchDataSource,
    isLastSearchEnabled: BuyExperimentFlags,
    private val shouldShowSortingLegalInfoUseCase: ShouldShowSortingLegalInfoUseCase,
) : AdsListViewModel(
    state,
    valteVelManager,
    observedAdsManager,
    fetchSearchResultsUseCase,
    adsRestService,
    searchResultTilesManager,
    paramFieldsControllerHelper,
    dispatchers,
    userSession,
    visitedJobsAdsDataStore,
    adsPagingSourceFactory,
    isPredefinedBuyTotTileEnabled,
    viewTypeManager,
    lastSearchParametersRepository,
    isLastSearchEnabled,
) {
    /**
     * True while no observed-search id is present; starts false until the first emission of
     * elviRioIdFlow, and is collected eagerly so it stays current without a subscriber.
     */
    val emptySuggestionFlow: StateFlow<Boolean> = elviRioIdFlow
        .map { it == null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val uiStateFlow: MutableStateFlow<SearchResultUiState> = MutableStateFlow(SearchResultUiState())

    /**
     * The first read of uiState fills the state from the current sort param and fields before
     * returning it. Until then uiStateFlow holds the defaults, and later changes go through the
     * two update methods.
     */
    private val uiStateLazy: Lazy<StateFlow<SearchResultUiState>> =
        lazy {
            updateSortingState(initial = false)
            updateFilterBarFields()
            uiStateFlow.asStateFlow()
        }

    val uiState: StateFlow<SearchResultUiState> by uiStateLazy

    /**
     * A rendezvous channel: each send waits until a collector takes the id, and receiveAsFlow
     * hands each id to one collector only, so a scroll is never replayed.
     */
    private val scrollToAdChannel = Channel<String>()

    val scrollToAdFlow: Flow<String> = scrollToAdChannel.receiveAsFlow()

    init {
        (
            state.get<Any?>("EXTRA_SEARCH_WITH_HISTORY").run {
                this as? Boolean == true
            }.takeIf {
                it
            }?.let {
                SearchSuggestionType.HISTORY
            } ?: state.get<Any?>("EXTRA_SEARCH_WITH_SUGGESTIONS").run {
                this as? Boolean == true
            }.takeIf {
                it
            }?.let {
                SearchSuggestionType.SUGGESTIONS
            }
        ).apply {
            searchResultTilesManager.setSearchSuggestionType(this)
        }
    }

    val quanoToLoaderValue: BtrLoader
        get() = btrLoader

    fun updateFilterBarFields() {
        // update may run its block more than once if the flow changes meanwhile, so the
        // currentPage assignment inside can repeat.
        uiStateFlow.update {
            val fields = paramFields.fields.toImmutableMap()
            // currentPage is set to the count countRelevantFields gives for the field values.
            currentPage = fields.values.countRelevantFields()
            it.copy(filterBarFields = fields)
        }
    }

    fun updateSortingState(initial: Boolean) {
        // With no sort param the options list is empty and no value is selected. The legal info
        // flag is recomputed on every call.
        val sortParam = sortingParamProvider.resolveSortParam(initial)

        uiStateFlow.update {
            it.copy(
                sortingValues = sortParam?.values.orEmpty(),
                selectedSortingValue = sortParam?.value,
                showSortingLegalInfo = shouldShowSortingLegalInfoUseCase.invoke(),
            )
        }
    }

    fun scrollToAd(adId: String) {
        // Sent from viewModelScope so the caller doesn't wait for a collector; a send still
        // pending is cancelled with the scope.
        viewModelScope.launch { scrollToAdChannel.send(adId) }
    }

    /*
     * Written from SearchResultFragment, their caller.
     */

    /** The category the search suggestions chose; kept across the screen's recreation. */
    var suggestedCategory: SuggestionCategoryData?
        get() = state.get<SuggestionCategoryData>(KEY_SUGGESTED_CATEGORY)
        set(value) = state.set(KEY_SUGGESTED_CATEGORY, value)

    /** How the search was started (the screen's argument). */
    val searchType = AtomicReference<String?>(null)

    private var martExperimentEnabled = false

    fun setMartExperimentEnabled(enabled: Boolean) {
        martExperimentEnabled = enabled
    }

    /** The list position to come back to; kept across the screen's recreation. */
    fun setScrollPosition(position: Int) {
        state[KEY_SCROLL_POSITION] = position
    }

    fun setFeedTheDogVisible(feedTheDogVisible: Boolean) {
        // The flag is read when the next first page is built, so pages already built keep their
        // top tiles.
        searchResultTilesManager.setFeedTheDogEnabled(feedTheDogVisible)
    }

    private companion object {
        const val KEY_SUGGESTED_CATEGORY = "EXTRA_SUGGESTED_CATEGORY"
        const val KEY_SCROLL_POSITION = "scroll_position"
    }
}
