/*
 * Builds the bulk actions navigation graph: a NavHost that starts at the given destination's
 * route, is padded by the caller's insets and registers one composable per BulkActionsDestination.
 * The five bulk action routes (Extend, auto-extend on and off, Activate, End) share one argument
 * list and differ only in the route class that renders them, while the list, overview, history,
 * error list and filters routes declare their own arguments. The state objects passed in are
 * shared between routes: titleState reaches every route but filters, so any of them can set the
 * title, and errorState links the history route's content with the error list route.
 */
package com.norravia.myads.impl.bulk.actions.ui

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.norravia.myads.impl.bulk.actions.BulkActionsDestination
import com.norravia.myads.impl.bulk.actions.filters.BulkFilters
import com.norravia.myads.impl.bulk.actions.manage.ManageDeliveryViewModel

internal class BulkActionsNavHostContent(
    private val navController: NavHostController,
    private val destination: BulkActionsDestination,
    private val activity: BulkActionsActivity,
    private val context: Context,
    private val scaffoldState: ScaffoldState,
    private val bulkFilters: BulkFilters,
    private val model: ManageDeliveryViewModel,
    private val isExperimentEnabled: Boolean,
    private val titleState: MutableState<String?>,
    private val searchState: MutableState<List<Any>>,
    private val errorState: MutableState<Boolean>
) {
    /**
     * Applies the padding the caller supplies to the whole NavHost, so every route inherits it.
     */
    @Composable
    fun composeContent(paddingValues: PaddingValues) {
        // Arguments are positional: controller, then start route from destination, then modifier;
        // the same destination is also what the action routes receive as startRoute.
        NavHost(
            navController,
            destination.route(),
            Modifier.padding(paddingValues),
            builder = { addNavRoutes( ) },
        )
    }

    /**
     * Each content lambda builds a fresh route object whenever that entry composes and calls it
     * with the animation scope and back stack entry.
     */
    private fun NavGraphBuilder.addNavRoutes() {
        // All five action routes call activity.buildNavArguments(), so they accept the same
        // arguments.
        composable(
            route = BulkActionsDestination.ExtendDestination.route(),
            arguments = activity.buildNavArguments(),
            content = {
                ExtendRoute(activity, context, scaffoldState, navController, destination, titleState)
                    .composeContent(this, it)
            }
        )
        composable(
            route = BulkActionsDestination.AutoExtendEnableDestination.route(),
            arguments = activity.buildNavArguments(),
            content = {
                AutoExtendEnableRoute(activity,context, scaffoldState, navController, destination, titleState)
                    .composeContent(this, it)
            }
        )
        composable(
            route = BulkActionsDestination.AutoExtendDisableDestination.route(),
            arguments = activity.buildNavArguments(),
            content = {
                AutoExtendDisableRoute(activity, context, scaffoldState, navController, destination, titleState)
                    .composeContent(this, it)
            }
        )
        composable(
            route = BulkActionsDestination.ActivateDestination.route(),
            arguments = activity.buildNavArguments(),
            content = {
                ActivateRoute(activity, context, scaffoldState, navController, destination, titleState)
                    .composeContent(this, it)
            }
        )
        composable(
            route = BulkActionsDestination.EndDestination.route(),
            arguments = activity.buildNavArguments(),
            content = {
                EndRoute(activity, context, scaffoldState, navController, destination, titleState)
                    .composeContent(this, it)
            }
        )
        // The list route declares only my_ad_list_type and is the only route that also gets
        // bulkFilters, model, isExperimentEnabled and searchState.
        composable(
            route = BulkActionsDestination.ListDestination.route(),
            arguments = listOf(
                navArgument("my_ad_list_type") {
                    // Inside navArgument's lambda, this is the NavArgumentBuilder being filled.
                    buildListTypeArgument(activity,this)
                }
            ),
            content = {
                BulkActionsDestinationContent(bulkFilters, model, isExperimentEnabled, activity, scaffoldState, context, navController, destination, titleState, searchState)
                    .invoke(this, it)
            }
        )
        // The overview route is rendered by BulkActionsHistoryDestination, and the history route
        // below by BulkAdActionStatusDestination.
        composable(
            route = BulkActionsDestination.OverviewDestination.route(),
            arguments = BulkActionsDestination.OverviewDestination.arguments(),
            content = {
                BulkActionsHistoryDestination(activity, navController, titleState)
                        .invoke(this, it)
            }
        )
        composable(
            route = BulkActionsDestination.HistoryDestination.route(),
            arguments = BulkActionsDestination.HistoryDestination.arguments(),
            content = {
                BulkAdActionStatusDestination(context, scaffoldState, navController, destination, activity, errorState, titleState)
                    .invoke(this, it)
            }
        )
        // ErrorListDestination is called directly rather than built and invoked, and reads the
        // errorState the history route's content also receives.
        composable(
            route = BulkActionsDestination.ErrorListDestination.route(),
            arguments = BulkActionsDestination.ErrorListDestination.arguments(),
            content = {
                ErrorListDestination(activity, errorState, titleState)
            }
        )

        // The filters route gets no title or scaffold, only bulkFilters and the controller.
        composable(
            route = BulkActionsDestination.FiltersDestination.route(),
            arguments = BulkActionsDestination.FiltersDestination.arguments(),
            content = {
                FiltersContent(bulkFilters, navController).invoke(this, it)
            }
        )
    }

    /**
     * Configures my_ad_list_type so the list route falls back to the value the activity was
     * launched with.
     */
    private fun buildListTypeArgument(activity: BulkActionsActivity, builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        // getStringExtra returns null when the intent lacks the extra, so the argument must accept
        // null for that default; launched without the extra, the route sees null unless navigation
        // supplies a value.
        builder.nullable = true
        builder.defaultValue = activity.intent.getStringExtra("my_ad_list_type")
    }
}
