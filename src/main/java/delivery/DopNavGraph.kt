/*
 * Builds the orders navigation host: a nested graph holding the overview, filter and sort screens,
 * plus a top-level details destination. The three nested screens get one CriteriaViewModel scoped
 * to the nested graph's back stack entry, so criteria changed on the filter or sort screen reach
 * the overview. The extra content arguments go only to the overview.
 */
package delivery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.norravia.delivery.orders.criteria.CriteriaViewModel
import com.norravia.delivery.orders.criteria.filter.FilterSelectionScreen
import com.norravia.delivery.orders.criteria.sort.SortSelectionScreen
import com.norravia.delivery.orders.details.OrderDetailsScreen
import com.norravia.delivery.orders.overview.OrdersOverviewScreen
import com.norravia.useraccounts.dac7.Dac7ComposableContent
import kyc.KycWidgetProvider

@Composable
@Suppress("LongMethod")
fun dopNavGraph(transactionType: String?, dac7Content: Dac7ComposableContent?, compatibilitySection: KycWidgetProvider?) {
    val navController = rememberNavController()
    NavHost(navController, startDestination = OrdersGraphRoute.route) {
        buildNavGraph(transactionType, navController, dac7Content, compatibilitySection, this)
    }
}

@Suppress("LongMethod")
private fun buildNavGraph(transactionType: String?, navController: NavHostController, dac7Content: Dac7ComposableContent?, compatibilitySection: KycWidgetProvider?, navGraphBuilder: NavGraphBuilder) {
    navGraphBuilder.addOrdersGraph(transactionType, navController, dac7Content, compatibilitySection)
    // Details sits outside the orders graph, so it does not share the criteria view model; its
    // string arguments order_type and order_id come from the route pattern.
    navGraphBuilder.composable(
        route = DetailsRoute.ROUTE_PATTERN,
        arguments = listOf(
            navArgument("order_type") { type = NavType.StringType },
            navArgument("order_id") { type = NavType.StringType },
        ),
    ) {
        OrderDetailsScreen()
    }
}

private fun NavGraphBuilder.addOrdersGraph(
    transactionType: String?,
    navController: NavHostController,
    dac7Content: Dac7ComposableContent?,
    compatibilitySection: KycWidgetProvider?,
) {
    navigation(startDestination = AppComponent.route, route = OrdersGraphRoute.route) {
        composable(
            route = AppComponent.route,
            arguments = listOf(
                navArgument("transaction_type") { type = NavType.StringType; defaultValue = transactionType },
            ),
        ) { entry ->
            // The criteria ViewModel is shared across the graph via the parent graph's back stack entry
            val parentRoute = requireNotNull(entry.destination.parent?.route)
            // Remembered per entry so the lookup is not repeated on each recomposition;
            // getBackStackEntry throws if the graph is not on the back stack.
            val parentEntry = remember(entry) { navController.getBackStackEntry(parentRoute) }
            val viewModel: CriteriaViewModel = hiltViewModel(parentEntry)
            // Loads the criteria only once, also across configuration changes
            rememberSaveable { viewModel.loadCriteria(); 1 }
            OrdersOverviewScreen(
                criteriaViewModel = viewModel,
                dac7Content = dac7Content,
                compatibilitySection = compatibilitySection,
                navigateToFilters = { navController.navigate(AnalyticsTracker.route) },
                navigateToSort = { navController.navigate(SortSelectionRoute.route) },
                navigateToDetails = { type, orderId ->
                    navController.navigate(DetailsRoute.buildRoute(type, orderId))
                },
            )
        }
        // Uses the same parent-entry lookup, so this screen edits the criteria instance the
        // overview reads.
        composable(route = AnalyticsTracker.route) { entry ->
            val parentRoute = requireNotNull(entry.destination.parent?.route)
            val parentEntry = remember(entry) { navController.getBackStackEntry(parentRoute) }
            val viewModel: CriteriaViewModel = hiltViewModel(parentEntry)
            FilterSelectionScreen(criteriaViewModel = viewModel)
        }
        // Scoped like the filter screen.
        composable(route = SortSelectionRoute.route) { entry ->
            val parentRoute = requireNotNull(entry.destination.parent?.route)
            val parentEntry = remember(entry) { navController.getBackStackEntry(parentRoute) }
            val viewModel: CriteriaViewModel = hiltViewModel(parentEntry)
            SortSelectionScreen(criteriaViewModel = viewModel)
        }
    }
}
