package com.norravia.delivery.orders.overview

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.paging.compose.collectAsLazyPagingItems
import com.norravia.delivery.orders.criteria.CriteriaState
import com.norravia.delivery.orders.criteria.CriteriaViewModel
import com.norravia.delivery.orders.criteria.filter.Filter
import com.norravia.delivery.orders.criteria.filter.FilterValue
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.emphasized
import com.norravia.design.core.compose.typography.headingLarge
import com.norravia.design.utils.findActivityOrNull
import com.norravia.useraccounts.dac7.Dac7ComposableContent
import kyc.KycWidgetProvider

/**
 * The overview of the user's sales or purchases (DopNavGraph's start): the header, the DAC7 banner
 * and KYC widget when the build has them, the filter and sort bar, and the orders, asked for again
 * whenever the committed sort or filters change. A tap on an order opens its details.
 */
@Composable
fun OrdersOverviewScreen(
    criteriaViewModel: CriteriaViewModel,
    dac7Content: Dac7ComposableContent?,
    compatibilitySection: KycWidgetProvider?,
    navigateToFilters: () -> Unit,
    navigateToSort: () -> Unit,
    navigateToDetails: (String, String) -> Unit,
    viewModel: OrdersOverviewViewModel = hiltViewModel(),
) {
    val criteria by criteriaViewModel.state.collectAsStateWithLifecycle()
    val state by viewModel.state.collectAsStateWithLifecycle()
    val sort = criteria.sortState.temp
    val selectedValues = criteria.filterState.selectedValues
    // No orders are asked for before the criteria have given a sort.
    LaunchedEffect(sort, selectedValues) {
        if (sort != null) viewModel.applyFilters(sort, committedFilters(criteria.filterState))
    }
    val orders = state.orders.collectAsLazyPagingItems()
    val clipboard = LocalClipboardManager.current
    Column(modifier = Modifier.fillMaxSize().background(tokens.background.primary)) {
        Text(
            text = stringResource(state.header),
            modifier = Modifier.padding(16.dp),
            style = emphasized(headingLarge).copy(color = tokens.text.primary),
        )
        // The banner asks viewModel() for its view model, which a back-stack entry's own factory can't
        // make from the app's view models; the activity's can.
        CompositionLocalProvider(LocalViewModelStoreOwner provides findActivityOrNull() as ComponentActivity) {
            dac7Content?.Content(Modifier.fillMaxWidth())
        }
        compatibilitySection?.Content(Modifier.fillMaxWidth())
        FilterSortBar(
            criteriaState = criteria,
            onShowSortClick = navigateToSort,
            onShowFilterClick = navigateToFilters,
        )
        OrdersList(
            orders = orders,
            ordersOverviewState = state,
            handleLoadError = rememberErrorHandler(orders),
            onCopyOrderIdClick = { clipboard.setText(AnnotatedString(it.shortId)) },
            onOrderSelected = viewModel::toggleOrderSelection,
            onOrderClicked = navigateToDetails,
        )
    }
}

/** The committed filter values by category; a category with none picked is left out (not filtered). */
private fun committedFilters(filterState: CriteriaState.FilterState): Map<Filter.Category, List<FilterValue>> {
    val selected = filterState.selectedValues.orEmpty()
    return filterState.filters.orEmpty()
        .associate { filter -> filter.type to filter.values.filter { it in selected }.map { it.filterValue } }
        .filterValues { it.isNotEmpty() }
}
