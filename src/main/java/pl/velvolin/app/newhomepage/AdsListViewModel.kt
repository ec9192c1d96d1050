package pl.velvolin.app.newhomepage

import ads.AdsService
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.norravia.common.data.AdListItem
import com.norravia.common.parameter.ParamFieldsController
import com.norravia.common.parameter.ParamFieldsControllerHelper
import com.norravia.homefeed.lastsearch.LastSearchDataSource
import com.norravia.listing.ViewTypeStore
import com.norravia.listing.observed.ObservedAdsDataSource
import com.norravia.listing.observed.ObservedAdsRepository
import com.norravia.listing.usecase.FetchAdsUseCase
import core.util.UserSession
import datasource.SuspendDataSource
import dispatchers.AppCoroutineDispatchers
import experiments.BuyExperimentFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.runningFold
import com.norravia.common.parameter.immutable.toImmutableMap
import com.norravia.listing.observed.search.ElviRioException
import adsevents.AdsListEvent
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.AdvertsDefinition
import com.norravia.listing.ListItemType
import com.norravia.listing.createViewTypeFlow
import loadstate.LoadState
import pl.velvolin.app.newhomepage.data.AdsPagingSource

/**
 * The base of the search results' view model (written from SearchResultViewModel, its one
 * subclass, and the members it reads): the pages of list items that the paging source builds from
 * [fetchAdsUseCase] through the tiles manager, the search fields of the screen shown, the id of
 * the saved search matching the current one and the count of the filters set.
 */
abstract class AdsListViewModel(
    protected val state: SavedStateHandle,
    protected val valteVelManager: ObservedAdsDataSource,
    protected val observedAdsManager: ObservedAdsRepository,
    protected val fetchAdsUseCase: FetchAdsUseCase,
    protected val adsRestService: AdsService,
    private val tilesManager: HomepageContract,
    protected val paramFieldsControllerHelper: ParamFieldsControllerHelper,
    protected val dispatchers: AppCoroutineDispatchers,
    protected val userSession: UserSession,
    protected val visitedJobsAdsDataStore: SuspendDataSource,
    private val adsPagingSourceFactory: AdsPagingSource.AdsPagingSourceFactory,
    protected val isPredefinedBuyTotTileEnabled: Boolean,
    protected val viewTypeManager: ViewTypeStore,
    protected val lastSearchParametersRepository: LastSearchDataSource,
    protected val isLastSearchEnabled: BuyExperimentFlags,
) : ViewModel() {

    private val elviRioIdMutable = MutableStateFlow<String?>(null)

    /** The id of the user's saved search that the current search is; null while it is not saved. */
    val elviRioIdFlow: StateFlow<String?> = elviRioIdMutable.asStateFlow()

    /** The search fields of the screen shown. */
    val paramFields: ParamFieldsController
        get() = paramFieldsControllerHelper.getController()

    /** How many of the search's filters are set (as the filter bar counts them). */
    var currentPage: Int = 0

    private var pagingSource: AdsPagingSource? = null

    /** The paging source of the search shown: the flows below follow it. */
    private val currentSource = MutableStateFlow<AdsPagingSource?>(null)

    /** The pages of the search's results: its ads with the tiles between them; a new source on each invalidate(). */
    val pagingData: Flow<PagingData<AdListItem>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE)) {
            adsPagingSourceFactory.create(fetchAdsUseCase, tilesManager).also {
                pagingSource = it
                currentSource.value = it
            }
        }.flow.cachedIn(viewModelScope)

    /** Loads the search again from its first page, with the fields as they are now. */
    fun invalidate() {
        pagingSource?.invalidate()
    }

    /*
     * The members below are written from AdsListController and SearchBarListController, their
     * callers: the loading events, the last page and the ads loaded so far of the current paging
     * source, the observed ads and the saved (observed) search.
     */

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> fromSource(initial: T, pick: (AdsPagingSource) -> Flow<T>): StateFlow<T> =
        currentSource.flatMapLatest { source -> source?.let(pick) ?: flowOf(initial) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, initial)

    /** The list's loading events: the first page loading, loaded, empty or failed. */
    val topAdsFlow: StateFlow<AdsListEvent?> = fromSource(null) { source ->
        source.loadState.map { state ->
            when (state) {
                is LoadState.Loading -> if (state.isStartPage) AdsListEvent.Loading(true) else null
                is LoadState.Loaded -> AdsListEvent.Loading(false)
                is LoadState.Empty -> AdsListEvent.Empty
                is LoadState.Error -> AdsListEvent.Error(state.error, state.retry)
                is LoadState.SuggestionApplied, null -> null
            }
        }
    }

    /** The search's parameters as the first page sent them. */
    val searchParams: StateFlow<Map<String, Any>?> = fromSource(null) { it.params }

    /** The last page loaded: its items and its metadata (search id, request id). */
    val prefetchAdsFlow: StateFlow<AdsPagingSource.ItemsPage?> = fromSource(null) { it.items }

    /** The list's view type chosen on the results bar (SearchResultViewTypeBar) is kept for the next searches. */
    fun saveViewType(type: ListItemType) {
        viewModelScope.launch { viewTypeManager.saveViewType(type) }
    }

    /** The next page's address of the current search; null or empty on its last page. */
    val nextPageUrl: StateFlow<String?> = fromSource(null) { it.nextPageKey }

    val bannerAdsFlow: StateFlow<AdsPagingSource.ItemsPage?> get() = prefetchAdsFlow

    /** The ad slots' definition of the last page (its targeting parameters). */
    val sideAdsFlow: StateFlow<AdvertsDefinition?> =
        prefetchAdsFlow.map { it?.metadata?.adverts }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The words searched for, once a page of them has loaded. */
    val featuredAdsFlow: StateFlow<String?> =
        prefetchAdsFlow.map { page -> page?.let { fetchAdsUseCase.query } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The ads loaded so far. */
    val categoryAdsFlow: StateFlow<List<Ad>> = fromSource(emptyList()) { source -> source.ads.map { it.orEmpty() } }

    /** How many ads are loaded so far. */
    val tilesCountFlow: StateFlow<Int> =
        categoryAdsFlow.map { it.size }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /** The view type in force (list, grid, gallery). */
    val viewTypeFlow: StateFlow<ListItemType> = viewTypeManager.createViewTypeFlow(viewModelScope)

    /** Whether the search shown is one of the user's saved searches. */
    val observedAdIdsFlow: StateFlow<Boolean> =
        elviRioIdFlow.map { it != null }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val observedIds: StateFlow<Set<String>> =
        observedAdsManager.observeChanges().stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())

    private var tilesEnabled = true

    fun isAdObserved(adId: String): Boolean = adId in observedIds.value

    /** Saves the ad, or no longer saves it. */
    fun onFavouriteButtonPressed(ad: Ad) {
        viewModelScope.launch { observedAdsManager.toggleObserved(ad.id) }
    }

    /** What the screen tells of saving the search: saved, no longer saved, or the failure. */
    sealed class UiEvent {
        class ElviRioUpdate(val isAdded: Boolean) : UiEvent()
        class ElviRioError(val error: ElviRioException) : UiEvent()
    }

    private val uiEventChannel = Channel<UiEvent>(Channel.BUFFERED)
    val uiEvents: Flow<UiEvent> = uiEventChannel.receiveAsFlow()

    /** Saves the search given by its parameters; its id is then the saved search's. */
    fun addElviRio(searchParams: Map<String, Any?>) {
        viewModelScope.launch {
            val params = searchParams.mapNotNull { (key, value) -> value?.let { key to it.toString() } }.toMap()
            valteVelManager.saveObserved(params)
                .onSuccess {
                    elviRioIdMutable.value = it
                    uiEventChannel.send(UiEvent.ElviRioUpdate(true))
                }
                .onFailure { uiEventChannel.send(UiEvent.ElviRioError(it.asElviRioException())) }
        }
    }

    /** The search shown is no longer saved. */
    fun removeElviRio() {
        val id = elviRioIdMutable.value ?: return
        viewModelScope.launch {
            valteVelManager.removeObserved(id)
                .onSuccess {
                    elviRioIdMutable.value = null
                    uiEventChannel.send(UiEvent.ElviRioUpdate(false))
                }
                .onFailure { uiEventChannel.send(UiEvent.ElviRioError(it.asElviRioException())) }
        }
    }

    private fun Throwable.asElviRioException() =
        this as? ElviRioException ?: ElviRioException(message.orEmpty(), false, this)

    /** Whether the search shown is saved (the results screen's name for [observedAdIdsFlow]). */
    val isSearchObserved: StateFlow<Boolean> get() = observedAdIdsFlow

    /** Saving a search or an ad needs a signed-in user. */
    fun isLoginWallRequired(): Boolean = !userSession.isLoggedIn

    /** The save-search button shows once a page of the search has loaded. */
    val isSaveSearchButtonVisible: StateFlow<Boolean> =
        prefetchAdsFlow.map { it != null }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The last page loaded (the results screen's name for [prefetchAdsFlow]). */
    val lastPage: StateFlow<AdsPagingSource.ItemsPage?> get() = prefetchAdsFlow

    /** The pages of the search loaded so far. */
    val pages: StateFlow<List<AdsPagingSource.ItemsPage>> = fromSource(emptyList()) { source ->
        source.items.filterNotNull().runningFold(emptyList()) { loaded, page -> loaded + page }
    }

    /** The view type in force (the results screen's name for [viewTypeFlow]). */
    val listItemType: StateFlow<ListItemType> get() = viewTypeFlow

    private var favoritesChanged = false

    /** The user's saved ads changed on another screen. */
    fun setFavoritesChanged(changed: Boolean) {
        favoritesChanged = changed
    }

    /** Reloads the saved ads when they changed meanwhile. */
    fun refreshIfNeeded() {
        if (favoritesChanged) {
            favoritesChanged = false
            reloadObservedAds()
        }
    }

    fun reloadObservedAds() {
        viewModelScope.launch { observedAdsManager.refreshObserved() }
    }

    /** The first page of a search loaded: it is kept as the last search (when that feature is on). */
    fun onInitialListingLoaded() {
        if (isLastSearchFeatureEnabled()) {
            viewModelScope.launch {
                lastSearchParametersRepository.saveSearch(paramFields.fields.toImmutableMap(), true)
            }
        }
    }

    /** A page loaded. */
    open fun onListingLoaded() {}

    fun saveAdVisit(adId: String) {
        viewModelScope.launch { visitedJobsAdsDataStore.saveVisitedJobsAd(adId) }
    }

    fun isLastSearchFeatureEnabled(): Boolean = isLastSearchEnabled.isBuyEnabled()

    fun clearTiles() = tilesManager.clear()

    fun resetTilesState() = tilesManager.refresh()

    fun stopTiles() = tilesManager.setLoading(false)

    fun stopTilesAndDisable() {
        tilesEnabled = false
        tilesManager.setLoading(false)
    }

    fun setTilesEnabled(enabled: Boolean) {
        tilesEnabled = enabled
    }

    /** The ads loaded so far are dropped: the next load starts from the first page. */
    fun resetAds() {
        pagingSource?.accumulatedAds?.clear()
    }

    /** The saved-search id of the previous search no longer applies. */
    fun resetSearch() {
        elviRioIdMutable.value = null
    }

    fun invalidatePagingSource() = invalidate()

    companion object {
        const val PAGE_SIZE = 40
    }
}
