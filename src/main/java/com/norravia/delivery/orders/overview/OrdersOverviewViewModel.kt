/*
 * Drives the orders overview for sales or purchases, picked once from the saved-state argument.
 * Each applyFilters call builds a new Pager, whose data flow is combined with the base UI state
 * and a separate bulk-selection flow into the one state the UI collects. Bulk methods only replace
 * or update that bulk flow, so the screen changes through combine.
 */
package com.norravia.delivery.orders.overview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.norravia.delivery.orders.criteria.filter.Filter
import com.norravia.delivery.orders.criteria.filter.FilterValue
import com.norravia.delivery.orders.criteria.sort.Sort
import com.norravia.delivery.orders.domain.OrderType
import core.util.FeatureFlagHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import app.delivery.orders.Order

class OrdersOverviewViewModel(
    savedStateHandle: SavedStateHandle,
    coroutineScope: CoroutineScope,
    featureFlagHelper: FeatureFlagHelper,
    pagingSourceFactory: OrdersOverviewPagingSource.Factory,
) : ViewModel(coroutineScope) {

    /**
     * Throws if the argument is missing or is anything other than sales or purchases, so the view
     * model cannot be created for an unknown type.
     */
    private val orderType = when (val transactionType: String = requireNotNull(savedStateHandle.get<String>("transaction_type"))) {
        "sales" -> OrderType.SALES
        "purchases" -> OrderType.PURCHASES
        else -> throw IllegalArgumentException("$transactionType is not supported")
    }

    /**
     * Null means no filters yet; pagerFlow drops it, so state stays at initialState until the
     * first applyFilters.
     */
    val filterFlow =
        MutableStateFlow<Pair<Sort, Map<Filter.Category, List<FilterValue>>>?>(null)

    /**
     * Pages of 20, with the first load also 20 and no placeholders; the next page is requested
     * once the user is within 5 items of the loaded end.
     */
    private val pagingConfig = PagingConfig(
        pageSize = 20,
        prefetchDistance = 5,
        enablePlaceholders = false,
        initialLoadSize = 20,
    )

    /**
     * mapLatest swaps in a new Pager for each sort and filter pair, and the factory lambda builds
     * a fresh paging source whenever the pager asks, such as on refresh.
     */
    val pagerFlow = filterFlow.filterNotNull().mapLatest { (sort, filters) ->
        Pager(
            config = pagingConfig,
            initialKey = null,
            pagingSourceFactory = {
                pagingSourceFactory.create(
                    orderType = orderType,
                    sort = sort,
                    filters = filters,
                )
            },
        )
    }

    /**
     * The flag only sets the starting bulk state; enableBulkMode can still switch it on later.
     */
    private val bulkOrdersState = if (featureFlagHelper.isEnabled("TXBB-593")) {
        BulkOrdersState.Enabled.getEmpty()
    } else {
        BulkOrdersState.Disabled
    }

    private val initialState = when (orderType) {
        OrderType.SALES -> OrdersOverviewUiState.createSellingState()
        OrderType.PURCHASES -> OrdersOverviewUiState.createBuyingState()
    }.copy(bulkOrdersState = bulkOrdersState)

    val stateFlow = MutableStateFlow(initialState)

    private val bulkOrdersFlow = MutableStateFlow(bulkOrdersState)

    // The UI state carries the current pager's data flow, not the collected page data
    val state =
        combine(
            pagerFlow.mapLatest { it.flow },
            stateFlow,
            bulkOrdersFlow,
        ) { orders, state, bulkOrdersState ->
            state.copy(
                orders = orders,
                bulkOrdersState = bulkOrdersState,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialState,
        )

    fun applyFilters(sort: Sort, filters: Map<Filter.Category, List<FilterValue>>) {
        filterFlow.value = sort to filters
    }

    fun enableBulkMode() {
        bulkOrdersFlow.value = BulkOrdersState.Enabled.getEmpty()
    }

    fun resetBulkSelection() {
        bulkOrdersFlow.value = BulkOrdersState.Enabled.getEmpty()
    }

    /**
     * Only after an option is chosen: drops the offered options and empties the picked orders but
     * keeps the chosen option; otherwise nothing changes.
     */
    fun clearBulkOptions() {
        bulkOrdersFlow.update {
            when (it) {
                is BulkOrdersState.Disabled -> it
                is BulkOrdersState.Enabled -> when {
                    it.selectedOption != null -> it.copy(
                        options = null,
                        selectedOrders = emptyList(),
                    )
                    else -> it
                }
            }
        }
    }

    /**
     * Starts from the two-option default, so orders picked earlier are discarded when an option is
     * chosen.
     */
    fun selectBulkOption(option: BulkOrdersOption) {
        bulkOrdersFlow.value =
            BulkOrdersState.Enabled.getDefault().copy(
                selectedOption = option,
            )
    }

    /**
     * Works only once an option is chosen, adding or removing by equality, e.g. [A, B] with B
     * gives [A], with C gives [A, B, C].
     */
    fun toggleOrderSelection(order: Order) {
        bulkOrdersFlow.update { selection ->
            when (selection) {
                is BulkOrdersState.Enabled -> {
                    if (selection.selectedOption != null) {
                        val orders = selection.selectedOrders
                        selection.copy(
                            selectedOrders =
                                if (orders?.contains(order) == true) {
                                    orders - order
                                } else {
                                    selection.selectedOrders?.plus(order)
                                },
                        )
                    } else {
                        selection
                    }
                }
                BulkOrdersState.Disabled -> selection
            }
        }
    }

    fun resetBulkOptions() {
        bulkOrdersFlow.update {
            BulkOrdersState.Enabled.getDefault()
        }
    }
}
