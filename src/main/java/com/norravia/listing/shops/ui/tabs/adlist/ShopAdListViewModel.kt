/*
 * Backs a shop's ad list screen: it holds the search query, sort field, category and view type,
 * and turns them into a paged ad stream. Each change to the query, sort, category or shop calls
 * invalidatePagingSource, which makes the pager ask pagingInvalidator for a new
 * ShopAdsPagingSource built from the values current at that moment. Every new source also feeds
 * the total count, next page key and load state flows, which follow the newest source through
 * flatMapLatest. One-off actions, such as opening an ad, opening the category selector or showing
 * an observed message, reach the screen through channels read as flows.
 */
package com.norravia.listing.shops.ui.tabs.adlist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.listing.api.AdsApi
import com.norravia.ad.quanoto.domain.BtrLoader
import com.norravia.common.category.model.SimpleCategory
import com.norravia.common.data.openapi.Ad
import com.norravia.common.parameter.CategoryApiParameterField
import com.norravia.common.parameter.FilterFieldsFactory
import com.norravia.common.parameter.ValueApiParameterField
import com.norravia.common.parameter.ValueModel
import com.norravia.listing.ListItemType
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall
import com.norravia.listing.observed.ObservedAdUpdateEvent
import com.norravia.listing.observed.ObservedAdsRepository
import com.norravia.listing.observed.observedAdIdsState
import com.norravia.listing.shops.api.BusinessType
import com.norravia.listing.shops.domain.models.ShopCategoryFacets
import com.norravia.listing.shops.ui.ShopUiState
import core.util.FeatureFlagHelper
import core.util.UserSession
import ads.CurrentAdsController
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import paging.InvalidatingPagingSourceFactory
import app.search.FeatureFlags
import shopmodel.ShopContactModel

internal class ShopAdListViewModel(
    savedStateHandle: SavedStateHandle,
    private val shopsService: AdsApi,
    private val shopAdsPagingSourceFactory: ShopAdsPagingSource.PagingSourceFactory,
    private val currentAdsController: CurrentAdsController,
    private val search: FeatureFlags,
    private val featureFlagHelper: FeatureFlagHelper,
    private val observedAdsManager: ObservedAdsRepository,
    private val btrLoader: BtrLoader,
    private val defaultParameterFactory: FilterFieldsFactory,
    private val userSession: UserSession,
    private val adListTracker: ShopAdListTracker,
    val showFavoritesLoginWall: ShowFavoritesLoginWall,
) : ViewModel() {

    /**
     * Read once from the saved state; requireNotNull throws at construction if the "userId" key is
     * missing. It is the owner whose ads and facets are loaded.
     */
    private val userId: String = requireNotNull(savedStateHandle["userId"])
    /**
     * Changed only through setCurrentShop; while it is null, sources use BusinessType.BASIC and
     * tracking calls receive null.
     */
    private var currentShop: ShopContactModel? = null
    val shop: ShopContactModel? get() = currentShop

    /**
     * Rendezvous channel: each send in scrollToAd suspends until the screen collects it, and
     * receiveAsFlow hands each id to a single collector.
     */
    private val adIdChannel = Channel<String>()
    val scrollToAdFlow: Flow<String> = adIdChannel.receiveAsFlow()
    val isQuanoToEnabled: Boolean by lazy { featureFlagHelper.matches("BUY-2499") }
    val isShopFeatureEnabled: Boolean by lazy { featureFlagHelper.matches("BUY-2561") }

    /**
     * This factory is given to the Pager; invalidate() marks the current source stale, so Paging
     * calls this lambda again and it reads the filter state at that time.
     */
    private val pagingInvalidator = InvalidatingPagingSourceFactory {
        createAdsPagingSource()
    }

    /**
     * Only ShopAdsPagingSource values from pagingSourceFlow pass, so the derived flows below can
     * read that type's count, key and load state flows.
     */
    private val pagingInvalidations = pagingInvalidator.pagingSourceFlow
        .filterIsInstance<ShopAdsPagingSource>()

    /**
     * Holds the total count of the newest source. It is started eagerly so it has a value before
     * any collector arrives, and it is null until a source reports one.
     */
    val adsPagingData = pagingInvalidations
        .flatMapLatest { it.totalCountFlow }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val uiEventChannel = Channel<UiEvent>()
    val uiEvents: Flow<UiEvent> = uiEventChannel.receiveAsFlow()

    /**
     * Holds the next page key of the newest source, which onAdClick passes on as nextPageUrl; it
     * is null before the first report.
     */
    private val adsLoadStates = pagingInvalidations
        .flatMapLatest { it.nextPageKeyFlow }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val searchQueryState: MutableState<String?> = mutableStateOf(null)
    val searchQuery: State<String?> = searchQueryState

    /**
     * Built lazily on first access and cached in viewModelScope, so repeated collection shares one
     * paging stream.
     */
    val adsPager: Flow<PagingData<AdListItem>> by lazy { buildAdsPager() }

    private val appliedSearchState: MutableState<String?> = mutableStateOf(null)
    val appliedSearch: State<String?> = appliedSearchState

    // Keeps the selected sort value state in sync with the sort parameter.
    private val sortParameterFlow = MutableStateFlow<ValueApiParameterField?>(findSortParameter("0")).also { sortParameterFlow ->
        viewModelScope.launch {
            // This collector re-emits only when a new field object is set, for example in
            // setCategoryParameter. applySortValue changes the field in place, and a StateFlow
            // does not emit for that, so applySortValue writes appliedSearchState itself.
            // appliedSearchState is declared above, so it is already set when this runs.
            sortParameterFlow.collectLatest {
                appliedSearchState.value = it?.value
            }
        }
    }

    /**
     * Allowed sort options of the current field; empty when the lookup returned null.
     */
    val sortingValues: Flow<List<ValueModel>> = sortParameterFlow.mapLatest {
        it?.allowedValues.orEmpty()
    }

    private val viewTypeState: MutableState<ListItemType> = mutableStateOf(ListItemType.Grid)
    val viewType: State<ListItemType> = viewTypeState

    private val categoryParameterFlow =
        MutableStateFlow<CategoryApiParameterField>(defaultParameterFactory.categoryField())

    val categoryText: Flow<String> = categoryParameterFlow.mapLatest { it.displayValue.orEmpty() }

    /**
     * visibleCategories keeps the facets from the last load made without a query, while
     * categoryFacets keeps the latest successful load of either kind. Both stay empty until a load
     * succeeds.
     */
    private var visibleCategories: List<ShopCategoryFacets.Facet> = emptyList()
    private var categoryFacets: List<ShopCategoryFacets.Facet> = emptyList()
    val observedAdIds: StateFlow<Set<String>> = observedAdsManager.observedAdIdsState(viewModelScope)

    /**
     * loadFacets(null) fills both facet lists at start; the collectors launched here live as long
     * as viewModelScope.
     */
    init {
        loadFacets(null)
        collectObservedAdsEvents()
        collectObservedAdsErrors()
        trackListingEvents()
    }

    private fun isUserLoggedOut() = !userSession.isLoggedIn()

    /**
     * A null value falls back to "0", the same key used for the initial field; the result is null
     * when the found field is not a ValueApiParameterField.
     */
    fun findSortParameter(sortValue: String?): ValueApiParameterField? {
        return search.findParameterField(sortValue ?: "0", "sort_by") as? ValueApiParameterField
    }

    /**
     * Reads the filters when Paging asks for a source, not when invalidate was called. An empty
     * sort value is sent as null, so sortBy is either a non-empty string or absent.
     */
    private fun createAdsPagingSource(): ShopAdsPagingSource {
        val categoryValue = categoryParameterFlow.value.value
        val sortBy = sortParameterFlow.value?.value?.takeIf { it.isNotEmpty() }
        val businessType = currentShop?.businessType ?: BusinessType.BASIC

        val parameters = ShopAdsPagingSource.Parameters(
            shopUserId = userId,
            query = searchQuery.value,
            sortBy = sortBy,
            category = categoryValue,
            businessType = businessType,
        )
        return shopAdsPagingSourceFactory.create(viewModelScope, parameters)
    }

    /**
     * Loads pages of 40, and the first load is also 40. The next load starts when 20 items remain,
     * and placeholders are off, so the list holds only loaded items.
     */
    private fun buildAdsPager(): Flow<PagingData<AdListItem>> = Pager(
        config = PagingConfig(
            pageSize = 40,
            prefetchDistance = 20,
            enablePlaceholders = false,
            initialLoadSize = 40,
        ),
        pagingSourceFactory = pagingInvalidator,
    ).flow.cachedIn(viewModelScope)

    /**
     * A logged-out user gets the login wall state whatever the event says; otherwise the event's
     * isObserved flag is wrapped in Success.
     */
    private fun ObservedAdUpdateEvent.toUiEvent(): ShopUiState {
        return if (isUserLoggedOut()) {
            ShopUiState.Failure.LoginWall
        } else {
            ShopUiState.Success(isObserved)
        }
    }

    /**
     * send suspends until the screen collects, so it runs in its own coroutine and the caller does
     * not wait.
     */
    private fun showObservedMessage(observedEvent: ShopUiState) {
        viewModelScope.launch {
            uiEventChannel.send(UiEvent.ShowObservedMessage(observedEvent))
        }
    }

    /**
     * Tracking receives the observed ids as they are before the toggle. The toggle's outcome
     * arrives later through observedIds or observedAds, which are collected in init.
     */
    private fun observeAd(ad: Ad) {
        adListTracker.trackObserveClick(
            model = currentShop,
            ad = ad,
            observedAdIds = observedAdIds.value,
        )
        viewModelScope.launch {
            observedAdsManager.toggleObserved(ad.id)
        }
    }
    fun getQuanoToLoader(): BtrLoader = btrLoader

    /**
     * The value is written into the current field in place, so the source built after invalidation
     * reads it through sortParameterFlow.value. When no field exists, only appliedSearchState
     * changes and tracking is skipped.
     */
    fun applySortValue(value: String) {
        sortParameterFlow.value?.value = value
        sortParameterFlow.value?.let { adListTracker.trackSortingSelected(it) }
        appliedSearchState.value = value
        invalidatePagingSource()
    }

    fun setViewType(viewType: ListItemType) {
        viewTypeState.value = viewType
        adListTracker.trackViewTypeSelected(viewType)
    }

    fun invalidatePagingSource() {
        pagingInvalidator.invalidate()
    }

    /**
     * Each call launches its own sender, which waits until the screen reads scrollToAdFlow.
     */
    fun scrollToAd(adId: String) {
        viewModelScope.launch {
            adIdChannel.send(element = adId)
        }
    }

    /**
     * Reloads both the facets and the ads. With a non-empty query only categoryFacets is replaced,
     * so visibleCategories keeps the unfiltered set.
     */
    fun onSearchQueryChanged(query: String?) {
        searchQueryState.value = query
        loadFacets(query)
        invalidatePagingSource()
    }

    /**
     * The comparison uses equals, so setting an equal shop again does not reload; a change such as
     * null to a shop reloads with that shop's businessType.
     */
    fun setCurrentShop(shop: ShopContactModel?) {
        val current = currentShop
        currentShop = shop
        if (current != shop) {
            invalidatePagingSource()
        }
    }

    /**
     * Sends a page view each time the newest source reports a loaded or empty state, using the
     * filter values at that moment; flatMapLatest drops states from replaced sources.
     */
    fun trackListingEvents() {
        viewModelScope.launch {
            pagingInvalidations
                .flatMapLatest { it.loadStateFlow }
                .filter { it.isLoaded || it.isEmpty }
                .collect {
                    adListTracker.trackListingPageView(
                        model = currentShop,
                        viewType = viewType.value,
                        sortValue = sortParameterFlow.value?.value,
                        searchQuery = searchQuery.value,
                        category = categoryParameterFlow.value.value,
                        totalAdsCount = adsPagingData.value
                    )
                }
        }
    }

    /**
     * Each item from observedAds is wrapped as a Generic failure and sent as a message event.
     */
    fun collectObservedAdsErrors() {
        viewModelScope.launch {
            observedAdsManager.observedAds.collectLatest {
                showObservedMessage(
                    ShopUiState.Failure.Generic(it),
                )
            }
        }
    }

    fun collectObservedAdsEvents() {
        viewModelScope.launch {
            observedAdsManager.observedIds.collectLatest { observedEvent ->
                showObservedMessage(observedEvent.toUiEvent())
            }
        }
    }

    /**
     * The sort field is looked up again for the new category value, and a null value falls back to
     * "0". The new field replaces the current one, and its value then reaches appliedSearchState
     * through the collector.
     */
    fun setCategoryParameter(field: CategoryApiParameterField) {
        categoryParameterFlow.value = field
        sortParameterFlow.value = findSortParameter(field.value)
        invalidatePagingSource()
    }

    fun resetCategory() {
        setCategoryParameter(defaultParameterFactory.categoryField())
    }

    /**
     * Starts from a fresh default field and lets search.applyCategory fill it from the chosen
     * category and its parents before it is applied.
     */
    fun onCategorySelected(category: SimpleCategory, parents: List<SimpleCategory>) {
        val field = defaultParameterFactory.categoryField()
        search.applyCategory(field, category, parents)
        setCategoryParameter(field)
    }

    fun onChooseCategoryClicked() {
        adListTracker.trackCategoriesClick(model = currentShop)
        viewModelScope.launch {
            // A null or blank category value is sent as "0".
            val categoryId = categoryParameterFlow.value.value?.takeIf { it.isNotBlank() } ?: "0"
            uiEventChannel.send(
                UiEvent.OpenCategorySelector(
                    categoryId = categoryId,
                    visibleCategories = visibleCategories.map { it.id.toString() },
                    facets = categoryFacets.associate { it.id.toString() to it.count },
                    ownerId = userId,
                )
            )
        }
    }

    /**
     * The whole list goes to currentAdsController before navigation. The event carries the newest
     * source's next page key and total count, with 0 if the count is unknown.
     */
    fun onAdClick(ads: List<Ad>, ad: Ad) {
        currentAdsController.setAds(ads)
        viewModelScope.launch {
            uiEventChannel.send(
                UiEvent.OpenAd(
                    adId = ad.id,
                    nextPageUrl = this@ShopAdListViewModel.adsLoadStates.value,
                    totalAdsCount = adsPagingData.value ?: 0,
                )
            )
        }
    }

    /**
     * observeAd runs inside the callback passed to show, and ShowFavoritesLoginWall decides
     * whether and when it runs.
     */
    fun onObserveClick(ad: Ad) {
        showFavoritesLoginWall.show(ShowFavoritesLoginWall.TouchPointButton.AD) {
            observeAd(ad)
        }
    }

    fun trackShopAdFavorite() {
        adListTracker.trackSortChangeClick(currentShop)
    }

    fun trackShopAdAction() {
        adListTracker.trackListingViewClick(currentShop)
    }

    /**
     * Request errors are caught by runCatching and dropped, leaving both lists unchanged.
     * ownerType is null when the flag matches and "business" otherwise.
     */
    fun loadFacets(query: String?) {
        viewModelScope.launch {
            runCatching {
                shopsService.getShopCategories(
                    ownerId = userId,
                    query = query,
                    ownerType = if (featureFlagHelper.matches("DECISION-433")) null else "business",
                )
            }.onSuccess {
                if (query.isNullOrEmpty()) {
                    visibleCategories = it.facets
                }
                categoryFacets = it.facets
            }
        }
    }

    /**
     * One-off actions for the screen, each delivered through uiEvents.
     */
    sealed class UiEvent {
        data class OpenAd(
            val adId: String,
            val nextPageUrl: String?,
            val totalAdsCount: Int,
        ) : UiEvent()

        /**
         * Category ids are sent as strings, and facets maps each id to that facet's count.
         */
        data class OpenCategorySelector(
            val categoryId: String,
            val visibleCategories: List<String>?,
            val facets: Map<String, Int>?,
            val ownerId: String,
        ) : UiEvent()

        data class ShowObservedMessage(
            val event: ShopUiState,
        ) : UiEvent()
    }

    companion object
}
