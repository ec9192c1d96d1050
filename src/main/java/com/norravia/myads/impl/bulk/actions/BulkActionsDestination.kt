/*
 * Declares the bulk-actions flow's screens as singleton destinations, each pairing a route pattern
 * with its navigation arguments and toolbar title, plus the toolbar's overflow menu. Parameterised
 * destinations build concrete routes with createRoute, whose query names must match both the
 * pattern and arguments(). runBulkActions ties ManageDeliveryViewModel's flows to the snackbar,
 * the toolbar items and observeManageDelivery for as long as its caller's coroutine runs.
 */
package com.norravia.myads.impl.bulk.actions

import androidx.annotation.StringRes
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.fixeads.olxportugal.R
import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.norravia.myads.impl.bulk.actions.manage.ManageDeliveryState
import com.norravia.myads.impl.bulk.actions.manage.ManageDeliveryViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import com.norravia.myads.impl.bulk.actions.ui.BulkActionsActivity
import com.norravia.myads.impl.bulk.actions.ui.BulkActionsViewModel
import com.norravia.myads.impl.bulk.actions.ui.observeManageDelivery

/**
 * The screens of the bulk-actions flow (BulkActionsNavHostContent registers them). [route] is the
 * route pattern, [titleRes] the toolbar title; [isLoading] and [isRefreshing] seed the toolbar
 * when the flow starts on this screen.
 */
sealed class BulkActionsDestination(
    val route: String,
    @StringRes val titleRes: Int,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false
) {
    /**
     * Returns the pattern with its placeholders, so for History and ErrorList it serves to
     * register the screen, not to navigate to it; createRoute builds the concrete route.
     */
    fun route(): String = route

    /**
     * No arguments by default; only destinations whose routes carry query placeholders override
     * this.
     */
    open fun arguments(): List<NamedNavArgument> = emptyList()

    /**
     * The only destination that starts with isLoading set. Its route has no parameters, so
     * createRoute returns plain overview.
     */
    object OverviewDestination : BulkActionsDestination("overview", R.string.my_ads_bulk_actions_title, isLoading = true) {
        fun createRoute(): String = route
    }

    object ListDestination : BulkActionsDestination("list", R.string.my_ads_bulk_actions_title)

    object ExtendDestination : BulkActionsDestination("extend", R.string.my_ads_bulk_actions_extend_title)

    object AutoExtendEnableDestination :
        BulkActionsDestination("auto_extend_enable", R.string.my_ads_bulk_actions_autoextend_enable_title)

    object AutoExtendDisableDestination :
        BulkActionsDestination("auto_extend_disable", R.string.my_ads_bulk_actions_autoextend_disable_title)

    object ActivateDestination : BulkActionsDestination("activate", R.string.my_ads_bulk_actions_activate_title)

    object EndDestination : BulkActionsDestination("end", R.string.my_ads_bulk_actions_end_title)

    /** One history entry (or the whole history when no id is given). */
    object HistoryDestination : BulkActionsDestination(
        "history?bulk_action_id={bulk_action_id}&is_delivery={is_delivery}" +
            "&isAfterAction={isAfterAction}&hasUpNav={hasUpNav}",
        R.string.my_ads_bulk_actions_history_title
    ) {
        /**
         * hasUpNav is the inverse of backAfterAction: createRoute("7", false, true, true) gives
         * history?bulk_action_id=7&is_delivery=false&isAfterAction=true&hasUpNav=false. The id is
         * inserted as given.
         */
        fun createRoute(bulkActionId: String, isDelivery: Boolean, isAfterAction: Boolean, backAfterAction: Boolean): String =
            "history?bulk_action_id=$bulkActionId&is_delivery=$isDelivery" +
                "&isAfterAction=$isAfterAction&hasUpNav=${!backAfterAction}"

        /**
         * Each query parameter has a default, which Navigation uses when the route leaves that
         * parameter out. Up navigation stays on unless the route turns it off.
         */
        override fun arguments(): List<NamedNavArgument> = listOf(
            navArgument("bulk_action_id") { type = NavType.StringType; defaultValue = "" },
            navArgument("is_delivery") { type = NavType.BoolType; defaultValue = false },
            navArgument("isAfterAction") { type = NavType.BoolType; defaultValue = false },
            navArgument("hasUpNav") { type = NavType.BoolType; defaultValue = true },
        )
    }

    /** The ads a bulk action could not change. */
    object ErrorListDestination : BulkActionsDestination(
        "error_list?status_id={status_id}&isAfterAction={isAfterAction}",
        R.string.my_ads_bulk_actions_error_list_title
    ) {
        /**
         * Uses the same scheme as the history route: createRoute("s1", true) gives
         * error_list?status_id=s1&isAfterAction=true.
         */
        fun createRoute(statusId: String, isAfterAction: Boolean): String =
            "error_list?status_id=$statusId&isAfterAction=$isAfterAction"

        /**
         * Names and types must match the pattern's placeholders and the values createRoute writes.
         */
        override fun arguments(): List<NamedNavArgument> = listOf(
            navArgument("status_id") { type = NavType.StringType; defaultValue = "" },
            navArgument("isAfterAction") { type = NavType.BoolType; defaultValue = false },
        )
    }

    object FiltersDestination : BulkActionsDestination("filters", R.string.my_ads_bulk_actions_filters_title)

    companion object {
        /**
         * While the bulk delivery list is on screen: shows its messages (ManageDeliveryViewModel.events)
         * in the snackbar, offers the toolbar's Enable all once ads are listed, and (observeManageDelivery)
         * opens the status of an opt-in sent for all ads in place of the list or shows why it failed.
         */
        suspend fun runBulkActions(
            viewModel: ManageDeliveryViewModel,
            bulkActionsViewModel: BulkActionsViewModel,
            activity: BulkActionsActivity,
            items: MutableState<*>,
            scaffoldState: ScaffoldState,
            context: Context,
            navController: NavHostController,
            destination: BulkActionsDestination,
        ) = coroutineScope {
            // showSnackbar suspends until the snackbar is dismissed, so messages are shown one
            // after another in the order they arrive.
            launch { viewModel.events.collect { message -> scaffoldState.snackbarHostState.showSnackbar(message) } }
            launch {
                // A collection of a StateFlow never completes, so this launch, and with it
                // coroutineScope, keeps runBulkActions suspended until the caller is cancelled.
                viewModel.state.collect {
                    // The unchecked cast assumes the caller's state holds a list. Enable all is
                    // offered only for a DataState with at least one ad; loading, errors and empty
                    // lists clear the menu.
                    @Suppress("UNCHECKED_CAST")
                    (items as MutableState<List<Any>>).value =
                        if (it is ManageDeliveryState.DataState && it.ads.isNotEmpty()) listOf(Menu.EnableAll) else emptyList()
                }
            }
            // Starts after both collectors are launched, in the same scope. It is given a new
            // mutableStateOf(false), so nothing outside this call sees that flag.
            observeManageDelivery(viewModel, bulkActionsViewModel, activity, mutableStateOf(false), scaffoldState, context, navController, destination)
        }
    }

    /** The toolbar's overflow actions. */
    enum class Menu(@StringRes val labelRes: Int) {
        ClearFilters(R.string.my_ads_bulk_actions_clear_filters),
        EnableAll(R.string.my_ads_bulk_actions_enable_all)
    }
}
