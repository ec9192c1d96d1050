/*
 * Renders the bulk delivery management destination and keeps it in step with the selected filters.
 * Each composition of invoke reads the filter flow from bulkFilters and hands the filters to the
 * ManageDeliveryViewModel. It then writes a title into the shared searchText state and draws
 * manageDeliveryScreen, whose callbacks route to that view model, to bulkFilters and to
 * navController. A BulkActionsViewModel from Hilt goes with the other dependencies to
 * BulkActionsDestination.runBulkActions, which starts once per entry into composition.
 */
package com.norravia.myads.impl.bulk.actions.ui

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norravia.myads.impl.bulk.actions.BulkActionsDestination
import com.norravia.myads.impl.bulk.actions.filters.BulkFilters
import com.norravia.myads.impl.bulk.actions.manage.ManageDeliveryState
import com.norravia.myads.impl.bulk.actions.manage.ManageDeliveryViewModel
import com.norravia.myads.impl.bulk.actions.manage.manageDeliveryScreen
import app.drawable.StringResources

internal class BulkActionsDestinationContent(
    private val bulkFilters: BulkFilters,
    private val viewModel: ManageDeliveryViewModel,
    private val isBulkDelivery: Boolean,
    private val activity: BulkActionsActivity,
    private val snackbarHostState: ScaffoldState,
    private val context: Context,
    private val navController: NavHostController,
    private val destination: BulkActionsDestination,
    private val searchText: MutableState<String?>,
    private val items: MutableState<*>,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Collection follows the lifecycle (STARTED by default), so filter changes stop arriving
        // while the screen is in the background.
        val filtersState = bulkFilters.filters.collectAsStateWithLifecycle()
        val filters = filtersState.value

        // This runs on every recomposition of invoke, not only when the filters change, so the
        // view model can receive the same filters repeatedly.
        viewModel.onFiltersChanged(filters)

        // The title comes from isBulkDelivery: true gives bulk_delivery_title and false gives
        // bulk_delivery_manage_title, and the state is rewritten on each recomposition.
        if (isBulkDelivery) {
            searchText.value = activity.getString(StringResources.bulk_delivery_title)
        } else {
            searchText.value = activity.getString(StringResources.bulk_delivery_manage_title)
        }
        // Resolved from the current ViewModelStoreOwner, so recompositions get the same instance
        // back.
        val bulkActionsViewModel: BulkActionsViewModel = hiltViewModel()
        // The Unit key starts the coroutine once on entering composition; it is not restarted on
        // recomposition and is cancelled when this content leaves composition.
        LaunchedEffect(Unit) {
            BulkActionsDestination.runBulkActions(
                viewModel,
                bulkActionsViewModel,
                activity,
                items,
                snackbarHostState,
                context,
                navController,
                destination
            )
        }
        // The screen state starts as LoadingState until the flow emits. For tracking,
        // getTouchPointParams yields a pair: when data is present the pair is added to that map,
        // replacing any entry with the same key, and when data is null the map holds only that
        // pair.
        manageDeliveryScreen(
            state = viewModel.state.collectAsStateWithLifecycle(ManageDeliveryState.LoadingState).value,
            filters = filtersState.value,
            sheetState = viewModel.getSheetStateFlow(),
            onCloseSheet = viewModel::hideEnableAllBottomSheet,
            isBulkDelivery = isBulkDelivery,
            isAnyActiveOrUnpaidVisible = viewModel.isActiveOrUnpaid(),
            actionStateFlow = viewModel.getActionStateFlow(),
            onSingleDelivery = viewModel::onDeliveryUpdated,
            onBulkDelivery = viewModel::onDeliveryUpdateAll,
            onSubmit = viewModel::onSubmit,
            loadState = viewModel::loadState,
            onNavigateToHistory = {
                navController.navigate(BulkActionsDestination.OverviewDestination.route)
            },
            onFilterRemoved = bulkFilters::onFilterSelected,
            onFiltersClick = { navController.navigate(BulkActionsDestination.FiltersDestination.route) },
            methodSheet = viewModel.methodSheet,
            onOpenMethodSheet = viewModel::onOpenMethodSheet,
            onCloseMethodSheet = viewModel::onCloseMethodSheet,
            onPackagesChosen = viewModel::onPackagesChosen,
            onAdsVisible = viewModel::onAdsVisible,
            onRetry = viewModel::onRetryBand,
            trackEvent = { event, data ->
                // Every tracked event carries the touch point parameter
                val touchPoint = data?.plus(viewModel.getTouchPointParams())
                    ?: mapOf(viewModel.getTouchPointParams())
                viewModel.trackEvent(viewModel.viewModelScope, event, touchPoint)
            },
            modifier = Modifier.fillMaxSize(),
        )
    }

}
