package pl.velvolin.app.newhomepage.controller

import adsstate.AdsState
import androidx.lifecycle.LifecycleOwner
import categories.CategoriesProvider
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.data.openapi.Ad
import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.parameter.CategoryApiParameterField
import com.norravia.common.parameter.FilterFieldsFactory
import com.norravia.common.parameter.ParamFieldsController
import com.norravia.common.parameter.ParameterMapUtils
import com.norravia.common.util.BugTracker
import com.norravia.common.util.Tracker2
import com.norravia.listing.TargetingProvider
import com.norravia.listing.ViewTypeStore
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall
import com.norravia.searchsuggestion.domain.history.HistoryStorage
import ads.CurrentAdsController
import kotlinx.coroutines.flow.StateFlow
import io.addListType
import io.addRequestId
import io.addResultCount
import pl.velvolin.app.newhomepage.AdsListViewModel
import pl.velvolin.app.newhomepage.data.AdsPagingSource
import app.search.FeatureFlags

class SearchBarListController(
    viewLifecycleOwnerProvider: () -> LifecycleOwner,
    private val callback: SearchBarCallback,
    val dataViewModel: AdsListViewModel,
    private val paramFieldsController: ParamFieldsController,
    defaultParameterFactory: FilterFieldsFactory,
    adTargeting: TargetingProvider,
    categories: CategoriesProvider,
    bugTracker: BugTracker,
    historyStorage: HistoryStorage,
    search: FeatureFlags,
    currentAdsController: CurrentAdsController,
    tracker: Tracker2,
    viewTypeManager: ViewTypeStore,
    private val showFavoritesLoginWall: ShowFavoritesLoginWall
) : AdsListController(
    viewLifecycleOwnerProvider,
    callback,
    dataViewModel,
    paramFieldsController,
    defaultParameterFactory,
    adTargeting,
    categories,
    bugTracker,
    historyStorage,
    search,
    currentAdsController,
    tracker,
    viewTypeManager,
    showFavoritesLoginWall
) {

    override fun observe() {
        super.observe()
        // Only the latest prefetched page is handled, and a null page is skipped without notifying
        // the callback.
        lifecycleOwner.collectLatestLifecycleFlow(dataViewModel.prefetchAdsFlow) { page ->
            page?.let {
                notifyAdsLoaded(it)
            }
        }
    }

    override fun resetState() {
        super.resetState()
        callback.onSearchBarShown()
    }

    fun updateSearchValue(value: String) {
        paramFieldsController.searchField()?.let { field ->
            field.value = value
            reloadDataAfterParametersChanged()
        }
    }

    suspend fun applyParameters(parameters: Map<String, ApiParameterField>) {
        // The parameters are copied into a LinkedHashMap so the controller gets its own mutable
        // map that keeps the caller's key order.
        paramFieldsController.setParameters(LinkedHashMap(parameters))
        // The search text is pushed to the callback before the reload, so the bar shows the
        // applied query even while ads are still loading.
        notifySearchText()
        onCategoryFieldChanged()
        reloadDataAfterParametersChanged()
    }

    private fun notifyAdsLoaded(data: AdsPagingSource.ItemsPage) {
        // Top ads count as loaded only when their state is Success or Empty and reports results;
        // any other state, including loading or error, gives false.
        val topLoaded = dataViewModel.topAdsFlow.value.let {
            when (it) {
                is AdsState.Success -> it.hasResults
                is AdsState.Empty -> it.hasResults
                else -> false
            }
        }
        callback.onAdsLoaded(
            data.items.filterIsInstance<Ad>(), topLoaded,
            data.metadata?.searchId,
            dataViewModel.bannerAdsFlow.value?.metadata?.requestId
        )
    }

    fun resetSearchState() {
        // The view model search is reset first, then the base reset runs without onSearchBarShown,
        // unlike resetState.
        dataViewModel.resetSearch()
        super.resetState()
    }

    private fun notifySearchText() {
        val text = paramFieldsController.searchQuery().value
        callback.onSearchTextUpdated(text ?: "")
    }

    suspend fun saveSearch(
        searchText: String?,
        contextualNoResult: Boolean
    ) {
        // An empty text is stored as no text at all
        val saveSearchText = searchText.takeIf { !it.isNullOrEmpty() }
        historyStorage.saveQuery(saveSearchText.orEmpty())
        search.setQuery(saveSearchText)
        onCategoryFieldChanged()
        reloadDataAfterParametersChanged(contextualNoResult)
    }

    fun toggleObserveSearch(fromEmptyScreen: Boolean, itemCount: Int) {
        // The observed flag decides the direction: a search already observed is removed, otherwise
        // the current parameter fields are saved as a new observed search.
        if (dataViewModel.observedAdIdsFlow.value) {
            dataViewModel.removeElviRio()
            tracker.trackEvent("favourite_search_deleted") {
                if (fromEmptyScreen) addTemplateInfo("zero_results_save_button") else addTemplateInfo("single")
            }
        } else {
            val searchParams: Map<String, Any?> = ParameterMapUtils.toParameterMap(paramFieldsController.parameterFields())
            dataViewModel.addElviRio(searchParams)
            tracker.trackEvent("favourite_search_save") {
                with(dataViewModel.bannerAdsFlow.value?.metadata) {
                    // The search id fills the search id field and the metadata's request id fills
                    // the tech request and request id fields; all three are null when the banner
                    // ads carry no metadata.
                    val searchId = this?.searchId
                    val requestId = this?.requestId
                    addResultCount(itemCount)
                    addSearchId(searchId)
                    addListType(dataViewModel.viewTypeFlow.value.key)
                    addTechReqId(requestId)
                    addSearchSource()
                    addSearchTypeManual()
                    addIsExtendedSearch()
                    addRequestId(requestId)
                    if (fromEmptyScreen) {
                        addTemplateInfo("zero_results_save_button")
                    }
                }
            }
        }
    }

    /*
     * Written from SearchResultFragment, their caller: the results screen's calls on its list.
     */

    /** The search's parameters as last sent, which the list's tracking reports. */
    class FiltersState(val trackingParameters: StateFlow<Map<String, Any>?>)

    val filtersState = FiltersState(dataViewModel.searchParams)

    /** The location changed (the location helper's listener): the search runs again. */
    val locationChangeListener: () -> Unit = {
        resetListState()
        reloadDataAfterParametersChanged()
    }

    /** Before the screen's view: the view type follows the search's category. */
    suspend fun initialize() {
        onCategoryFieldChanged()
    }

    /** The screen's view is there: the list's events are followed. */
    fun start() = observe()

    /** The filters screen handed back its fields: the search runs again with them. */
    suspend fun onFiltersResult(fields: Map<String, ApiParameterField>) = applyParameters(fields)

    /** The ads of the previous search are dropped before it runs again. */
    fun resetListState() {
        reloadPending = false
        resultsEndTracked = false
        dataViewModel.resetAds()
    }

    /** The search runs again as it is. */
    fun refresh() = dataViewModel.invalidate()

    // Read by the results' tracking (SearchResultTrackingHelper): the end of the results is reported once per search.
    private var resultsEndTracked = false

    fun viewModel(): AdsListViewModel = dataViewModel

    fun totalCount(): Int = dataViewModel.lastPage.value?.metadata?.totalElements ?: 0

    fun nextPageUrl(): String? = dataViewModel.nextPageUrl.value

    fun isResultsEndTracked(): Boolean = resultsEndTracked

    fun setResultsEndTracked(tracked: Boolean) {
        resultsEndTracked = tracked
    }

    /** The error view's retry (ReloadSearchBarAction): the search runs again as it is. */
    fun reloadData() = refresh()

    /** The filter bar changed a field: the search runs again. */
    fun applyFilterChanges() = reloadDataAfterParametersChanged()

    /** The search bar shows the words searched for. */
    fun syncSearchBar() = notifySearchText()

    /** A scoped search (parameter key to its field) replaces those fields' values; the search runs again. */
    suspend fun applyScopedSearch(scope: Map<*, *>) {
        scope.forEach { (key, value) ->
            paramFieldsController.getField(key.toString())?.let { field ->
                field.value = (value as? ApiParameterField)?.value ?: value?.toString()
                (value as? ApiParameterField)?.copyExtrasTo(field)
                // The scope names its category in the field's label (SearchSuggestionActivity): the chip shows it.
                if (value is CategoryApiParameterField && field is CategoryApiParameterField) field.displayValue = value.label
            }
        }
        notifySearchText()
        onCategoryFieldChanged()
        reloadDataAfterParametersChanged()
    }

    interface SearchBarCallback : AdsListCallback {
        fun onSearchTextUpdated(text: String)
        fun onAdsLoaded(
            ads: List<Ad>, topAdsHaveResults: Boolean,
            searchId: String?, smartCarSearchId: String?
        )
        fun onSearchBarShown()
    }
}
