/*
 * Runs the filter screen: on first read of uiState it loads the enabled filter providers and
 * builds a sorted, immutable map of parameter fields. It builds that map from the saved "PARAMS"
 * entry and the fields of the chosen category, and keeps it in a single StateFlow. Category,
 * location, event and reset actions rewrite that map through mutate and then request a fresh ads
 * total. Those requests are debounced, and a newer one cancels an older one through a shared child
 * job. applyFilters saves the chosen view type and then emits the merged parameters on a
 * SharedFlow for the caller.
 */
package com.norravia.listing.filters

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.ad.quanoto.domain.ShouldShowSortingLegalInfoUseCase
import com.norravia.common.category.model.SimpleCategory
import com.norravia.common.location.Location
import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.parameter.immutable.ImmutableParameterField
import com.norravia.common.parameter.immutable.hasMultipleValues
import com.norravia.common.parameter.immutable.sortByOrder
import com.norravia.common.parameter.immutable.toApiFieldMap
import com.norravia.common.parameter.immutable.toImmutableField
import com.norravia.common.parameter.immutable.toImmutableMap
import com.norravia.common.parameter.toHashMap
import com.norravia.common.util.Tracker2
import com.norravia.listing.ListItemType
import com.norravia.listing.ViewTypeStore
import com.norravia.listing.createViewTypeFlow
import com.norravia.listing.filters.tracking.FieldsTracker
import com.norravia.listing.filters.tracking.setCategoryPosition
import com.norravia.listing.filters.tracking.setListingFormat
import dispatchers.AppCoroutineDispatchers
import core.util.FeatureFlagHelper
import filterevents.FilterAction
import filterevents.FilterEvent
import filterevents.addFields
import filterevents.mergedValue
import filterevents.mutate
import filterevents.mutateEvents
import filterevents.update
import filterproviders.FilterProvider
import filtersapi.FiltersApiService
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import mapping.toAdsTotal
import app.search.FeatureFlags
import app.search.params2.addSearchParameters

internal class AdsFilteringViewModel(
    savedStateHandle: SavedStateHandle,
    private val viewTypeManager: ViewTypeStore,
    private val search: FeatureFlags,
    private val shouldShowSortingLegalInfoUseCase: ShouldShowSortingLegalInfoUseCase,
    private val filtersApiService: FiltersApiService,
    private val featureFlagHelper: FeatureFlagHelper,
    private val tracker: Tracker2,
    private val fieldsTrackerFactory: FieldsTracker.Factory,
    private val filterProviders: Set<@JvmSuppressWildcards FilterProvider>,
    private val dispatchers: AppCoroutineDispatchers
) : ViewModel() {
    /**
     * Read once at construction. A missing entry yields an empty map, so the loaded fields then
     * come only from the category lookup.
     */
    private val params: Map<String, ApiParameterField> =
        savedStateHandle.get<Map<String, ApiParameterField>>("PARAMS") ?: emptyMap()

    private val stateFlow = MutableStateFlow(FilterState())
    /**
     * A MutableSharedFlow with default settings has no replay or buffer, so an emission made while
     * nobody is collecting is dropped.
     */
    private val appliedFiltersChannel = MutableSharedFlow<Map<String, ApiParameterField>>()
    private val appliedFilters = appliedFiltersChannel.asSharedFlow()
    private val viewTypeFlow = viewTypeManager.createViewTypeFlow(viewModelScope)

    /**
     * This is a child of the ViewModel's job, so it is cancelled in onCleared. As a supervisor,
     * one failed count request does not cancel it, and cancelChildren leaves it usable for later
     * requests.
     */
    private val refreshJob = SupervisorJob(viewModelScope.coroutineContext[Job])

    fun getAppliedFilters(): SharedFlow<Map<String, ApiParameterField>> = appliedFilters

    /**
     * Builds the map from the current state snapshot each time. applyFilters and refreshAdsCount
     * both use it.
     */
    fun getFilterParams(): Map<String, ApiParameterField> = stateFlow.value.params.mergedValue().toApiFieldMap()

    /**
     * The lambda reads stateFlow.value on each call, so the tracker sees the params current at
     * tracking time, not those at creation.
     */
    val fieldsTracker: FieldsTracker by lazy {
        fieldsTrackerFactory.create {
            stateFlow.value.params
        }
    }

    /**
     * Because this is lazy, loading and page tracking happen only on the first access; later reads
     * return the same flow.
     */
    val uiState: StateFlow<FilterState> by lazy { createUiState() }

    private fun createUiState(): StateFlow<FilterState> {
        // isLoading is set synchronously before the background load starts, so the first collector
        // sees the loading state.
        loadData()
        tracker.trackPage("filter_page") {
            trackPageView()
        }
        return stateFlow.asStateFlow()
    }

    private fun loadData() {
        stateFlow.update {
            it.copy(isLoading = true)
        }
        viewModelScope.launch(dispatchers.io) {
            // associateBy keeps the last provider for a repeated key. Each provider's load
            // receives this coroutine's scope before any merging.
            val providers = ReadOnlyProviderMap(filterProviders.filter { it.isEnabled() }.associateBy { it.key })
            providers.forEach { it.value.load(this) }

            val categoryId = params["category_id"]?.value
            // Saved params win over category defaults. For example, saved {category_id, price} and
            // category fields {price, year} give {category_id, price, year}, with price taken from
            // the saved map.
            val mergedParams = (params + search.getFieldsForCategory(categoryId).asSequence()
                .filter { !params.containsKey(it.key) }
                .associateBy { it.key })
                .toImmutableMap()
                .mutate {
                    providers.applyProviders(this, true)
                }.sortByOrder()
            // One update publishes everything loaded. The view type is whatever viewTypeFlow holds
            // at this moment.
            stateFlow.update {
                it.copy(
                    params = mergedParams,
                    viewType = viewTypeFlow.value,
                    isNewFeatureEnabled = featureFlagHelper.isEnabled("BUY-2491"),
                    showLegalInfo = shouldShowSortingLegalInfoUseCase(),
                    isLoading = false,
                    providers = providers
                )
            }
        }
    }

    /**
     * The view type is saved before emitting, so it is already stored when collectors react. The
     * parameters are emitted as a HashMap copy.
     */
    fun applyFilters() {
        viewModelScope.launch {
            viewTypeManager.saveViewType(stateFlow.value.viewType)
            appliedFiltersChannel.emit(getFilterParams().toMap(HashMap()))
        }
    }

    /**
     * Resets the filters. Unlike the category and event paths, it does not re-run the providers.
     */
    fun updateFilterParams() {
        val updatedParams = stateFlow.value.params.mutate {
            buildFilterUpdate()
        }
        stateFlow.update {
            it.copy(
                params = updatedParams,
                viewType = it.viewType
            )
        }
        refreshAdsCount()
    }

    private fun MutableMap<String, ImmutableParameterField>.buildFilterUpdate() {
        val filters =
            stateFlow.value.params.filter { it.key != "query" && it.value.hasValue() }
        // The event list is built before mutateEvents runs, so the currency check sees the map
        // before any removals.
        mutateEvents(
            filters.map { FilterEvent.Remove(it.key) } +
                FilterEvent.SetFlag("currency", get("currency")?.hasMultipleValues() == true)
        )
        // Adds back the fields returned for category id "0".
        addFields(search.getFieldsForCategory("0").map { it.toImmutableField() }) { false }
    }

    /**
     * Parents with the same name as the chosen category are dropped, and null names become empty
     * strings. setCategoryViewType runs again inside changeCategory with the current flow value.
     */
    fun onCategorySelected(category: SimpleCategory, parentCategories: List<SimpleCategory>) {
        viewTypeManager.setCategoryViewType(category.id, category.viewType)
        changeCategory(
            category.id,
            category.name,
            parentCategories.filter { it.name != category.name }
                .map { it.id to it.name.orEmpty() },
            viewTypeFlow.value)
    }

    fun onLocationSelected(location: Location) {
        // All four events go through one call, so there is one state update and one count request.
        applyActions(
            listOf(
                FilterEvent.Location("city_id", location.cityId, location.name),
                FilterEvent.Location("district_id", location.districtId),
                FilterEvent.Location("region_id", location.regionId),
                FilterEvent.Remove("distance"),
            )
        )
    }

    fun refreshAdsCount() {
        // Cancelling here means only the last call in a burst reaches the API. Calls 100 ms apart
        // cancel each other during the delay, so three calls produce one request.
        refreshJob.cancelChildren()
        viewModelScope.launch(dispatchers.io + refreshJob) {
            // Debounce consecutive filter changes before requesting the total.
            delay(250)
            try {
                // Read after the delay so the request reflects the latest edits.
                val params = getFilterParams()
                val noResponse = filtersApiService.fetchAdsTotal(
                    params.toHashMap(),
                    "[{\"field\":\"price\"}]"
                )
                val total = noResponse.toAdsTotal()
                stateFlow.update {
                    it.copy(adsTotal = total)
                }
                // Sends one event per suggested category, carrying its index. Nothing is sent when
                // noResult or its suggestions are null.
                total.noResult?.categorySuggestions?.forEachIndexed { index, suggestion ->
                    tracker.track("filter_category_suggested") {
                        addSearchParameters(params)
                        setSuggestedCategory(suggestion.categoryId)
                        setCategoryPosition(index, true)
                    }
                }
            } catch (_: Throwable) {
                // A failed count request keeps the previous total.
            }
        }
    }

    fun trackEvent(event: FilterAction) {
        fieldsTracker.trackEvent(event)
    }

    fun changeCategory(
        id: String?,
        name: String? = null,
        parentsList: List<Pair<String, String>> = emptyList(),
        type: ListItemType? = null
    ) {
        viewTypeManager.setCategoryViewType(id, type?.name)
        // MutableStateFlow.update may rerun this lambda if another update lands first, so the
        // mutate block can run more than once.
        stateFlow.update { state ->
            state.copy(
                params = state.params.mutate {
                    update("category_id") {
                        copy(
                            value = id,
                            displayValue = name?.takeIf { it.isNotEmpty() },
                            categoryValues = parentsList
                        )
                    }
                    addFields(search.getFieldsForCategory(id).map { it.toImmutableField() })
                    // The providers are applied to the updated map before it is sorted.
                    state.providers.applyProviders(this, true)
                }.sortByOrder(),
                viewType = viewTypeFlow.value
            )
        }
        refreshAdsCount()
    }

    fun applyActions(actions: List<FilterEvent>) {
        stateFlow.update { state ->
            state.copy(params = state.params.mutate {
                mutateEvents(actions)
                // Unlike loadData and changeCategory, the providers run here without the true
                // argument, and the result is not re-sorted.
                state.providers.applyProviders(this)
            })
        }
        // Sends one FieldUpdate per action, even when several actions share a key.
        actions.forEach { trackEvent(FilterAction.FieldUpdate(it.key)) }
        refreshAdsCount()
    }

    /**
     * Changes the view type only in state. It is persisted in applyFilters, and no count refresh
     * is made.
     */
    fun updateViewType(viewType: ListItemType) {
        stateFlow.update {
            it.copy(
                viewType = viewType
            )
        }
        tracker.track("listing_view_change") {
            trackViewType()
            setListingFormat(viewType)
        }
    }

    companion object
}
