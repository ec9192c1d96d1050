/*
 * Hosts a Compose flow for applying bulk actions to a user's ads, started through an intent that
 * carries a list type, a start route and an action value. BulkActions builds a scaffold whose
 * toolbar title, menu entries and listings flag live in remembered state objects. Those state
 * objects are updated by a back-stack collector and are also handed to the nav host content, which
 * can write to them. The start route is read back from the intent, falling back to the overview.
 * Action screens turn view-model events into history navigation or snackbars, and follow-up
 * actions relaunch the activity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.norravia.myads.impl.bulk.actions.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import bulkactions.BulkActionsHistoryEntry
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.myads.impl.MyAdListType
import com.norravia.myads.impl.bulk.actions.BulkActionsDestination
import com.norravia.myads.impl.bulk.actions.ads.AdsLoadState
import com.norravia.myads.impl.bulk.actions.ads.BulkAdActionEvent
import com.norravia.myads.impl.bulk.actions.ads.BulkAdActionScreen
import com.norravia.myads.impl.bulk.actions.ads.BulkAdActionUiState
import com.norravia.myads.impl.bulk.actions.ads.BulkAdActionViewModel
import com.norravia.myads.impl.bulk.actions.ads.models.BulkAdAction
import com.norravia.myads.impl.bulk.actions.data.model.BulkActionsHistoryAction
import com.norravia.myads.impl.bulk.actions.filters.BulkFilters
import com.norravia.myads.impl.bulk.actions.history.HistoryViewModel
import com.norravia.myads.impl.bulk.actions.manage.ManageDeliveryViewModel
import app.navigation.IntentFactory

/**
 * The intent extras "my_ad_list_type", "start_route" and "bulk_ad_action" written by launch are
 * read back by getStartRouteDestination, buildNavArguments, launchAdAction and openMyAds, so the
 * key strings must stay identical in all of them.
 */
class BulkActionsActivity : BaseBulkActionsActivity() {

    companion object {
        /**
         * Entry point from outside the activity; the destination alone decides both the start
         * route and the action extra.
         */
        fun launch(
            context: Context,
            destination: BulkActionsDestination,
            listType: MyAdListType,
        ) {
            // Only the five action destinations map to an action, for example ExtendDestination
            // gives BulkAdAction.Extend; list, overview and any other destination give null.
            val action = when (destination) {
                BulkActionsDestination.ExtendDestination -> BulkAdAction.Extend
                BulkActionsDestination.AutoExtendEnableDestination -> BulkAdAction.AutoExtendEnable
                BulkActionsDestination.AutoExtendDisableDestination -> BulkAdAction.AutoExtendDisable
                BulkActionsDestination.ActivateDestination -> BulkAdAction.Activate
                BulkActionsDestination.EndDestination -> BulkAdAction.End
                else -> null
            }
            val intent = Intent(context, BulkActionsActivity::class.java).apply {
                putExtra("my_ad_list_type", listType.value)
                putExtra("start_route", destination.route)
                // orEmpty keeps the extra non-null even when no action matches, since
                // buildNavArguments declares this argument without nullable.
                putExtra("bulk_ad_action", action?.value.orEmpty())
            }
            context.startActivity(intent)
        }
    }

    /**
     * Root composable; the remembered states below are shared between the toolbar and
     * BulkActionsNavHostContent, so both sides see the same title, items and listings flag.
     */
    @Composable
    fun BulkActions() {
        val scaffoldState = rememberScaffoldState()
        val navController = rememberNavController()
        val context = LocalContext.current
        val filters: BulkFilters = viewModel()
        val manageDeliveryViewModel: ManageDeliveryViewModel = viewModel()
        // Read again on every recomposition and passed both to the toolbar (isAllAdsEnabled) and
        // to the nav content.
        val isExperimentOn = manageDeliveryViewModel.isExperimentOn()
        val startRoute = getStartRouteDestination()
        // Each remember block takes its initial value from the start route only on first
        // composition; later values come from the collector below or from the nav content.
        val isLoading = remember { mutableStateOf(startRoute.isLoading) }
        val title = remember { mutableStateOf(startRoute.titleRes?.let { getString(it) }) }
        val items = remember { mutableStateOf(emptyList<Any>()) }
        val isEmpty = remember { mutableStateOf(true) }
        val isRefreshing = remember { mutableStateOf(startRoute.isRefreshing) }

        // Keeps the toolbar in sync with the currently shown route.
        LaunchedEffect(navController) {
            // Runs for as long as this navController stays in composition, handling each
            // back-stack change in order.
            navController.currentBackStackEntryFlow.collect { backStackEntry ->
                val routeId = backStackEntry.destination.route?.substringBefore("?")
                // The flag is true only on the overview, which makes hasListings false there.
                isEmpty.value = routeId == BulkActionsDestination.OverviewDestination.route
                // Every matched route resets items and isRefreshing. Action routes take their
                // title from titleRes, while the list and overview routes clear it. A route not
                // listed here, such as a history route, leaves all the state unchanged.
                when (routeId) {
                    BulkActionsDestination.ListDestination.route -> {
                        title.value = null
                        items.value = emptyList()
                        isRefreshing.value = false
                    }
                    BulkActionsDestination.ExtendDestination.route -> {
                        title.value = BulkActionsDestination.ExtendDestination.titleRes?.let { getString(it) }
                        items.value = emptyList()
                        isRefreshing.value = false
                    }
                    BulkActionsDestination.AutoExtendDisableDestination.route -> {
                        title.value = BulkActionsDestination.AutoExtendDisableDestination.titleRes?.let { getString(it) }
                        items.value = emptyList()
                        isRefreshing.value = false
                    }
                    BulkActionsDestination.AutoExtendEnableDestination.route -> {
                        title.value = BulkActionsDestination.AutoExtendEnableDestination.titleRes?.let { getString(it) }
                        items.value = emptyList()
                        isRefreshing.value = false
                    }
                    BulkActionsDestination.ActivateDestination.route -> {
                        title.value = BulkActionsDestination.ActivateDestination.titleRes?.let { getString(it) }
                        items.value = emptyList()
                        isRefreshing.value = false
                    }
                    BulkActionsDestination.EndDestination.route -> {
                        title.value = BulkActionsDestination.EndDestination.titleRes?.let { getString(it) }
                        items.value = emptyList()
                        isRefreshing.value = false
                    }
                    BulkActionsDestination.OverviewDestination.route -> {
                        title.value = null
                        items.value = emptyList()
                        isRefreshing.value = false
                    }
                }
            }
        }

        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                BulkActionsToolbar(
                    isCharcoalStyle = false,
                    title = title.value,
                    onBackPressed = onBackPressedDispatcher::onBackPressed,
                    hasListings = !isEmpty.value,
                    menuList = items.value.filterIsInstance<BulkActionsDestination.Menu>(),
                    onMenuItemClick = { menu ->
                        when (menu) {
                            // Filters are reset before one back-stack entry is popped, so the
                            // previous screen already sees the cleared filters.
                            BulkActionsDestination.Menu.ClearFilters -> {
                                filters.clearFilters()
                                navController.popBackStack()
                            }
                            BulkActionsDestination.Menu.EnableAll -> {
                                // Only requests the confirmation sheet; the change itself is left
                                // to ManageDeliveryViewModel.
                                manageDeliveryViewModel.showConfirmSheet()
                            }
                        }
                    },
                    isAllAdsEnabled = isExperimentOn,
                )
            },
            snackbarHost = { snackbarHostState ->
                SnackbarHost(snackbarHostState)
            },
        ) { paddingValues ->
            BulkActionsNavHostContent(
                navController = navController,
                destination = startRoute,
                activity = this@BulkActionsActivity,
                context = context,
                scaffoldState = scaffoldState,
                bulkFilters = filters,
                model = manageDeliveryViewModel,
                isExperimentEnabled = isExperimentOn,
                titleState = title,
                searchState = items,
                errorState = isEmpty,
            ).composeContent(paddingValues)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content is rebuilt from the intent each time the activity is created, since
        // BulkActions reads the start route through getStartRouteDestination.
        setContent {
            OlxThemeAuto {
                BulkActions()
            }
        }
    }

    /**
     * Argument defaults come from the current intent, so destinations can read the list type and
     * action even when the route carries no value for them. Only the list type is declared
     * nullable.
     */
    fun buildNavArguments(): List<NamedNavArgument> = listOf(
        navArgument("my_ad_list_type") {
            type = NavType.StringType
            nullable = true
            defaultValue = intent.getStringExtra("my_ad_list_type")
        },
        navArgument("bulk_ad_action") {
            type = NavType.StringType
            defaultValue = intent.getStringExtra("bulk_ad_action")
        },
    )

    /**
     * The when has no else, so adding a BulkAdAction value fails to compile until it gets a route
     * here. This is the reverse of the mapping in launch.
     */
    fun mapActionToRoute(bulkAdAction: BulkAdAction): String = when (bulkAdAction) {
        BulkAdAction.Extend -> BulkActionsDestination.ExtendDestination.route
        BulkAdAction.AutoExtendEnable -> BulkActionsDestination.AutoExtendEnableDestination.route
        BulkAdAction.AutoExtendDisable -> BulkActionsDestination.AutoExtendDisableDestination.route
        BulkAdAction.Activate -> BulkActionsDestination.ActivateDestination.route
        BulkAdAction.End -> BulkActionsDestination.EndDestination.route
    }

    /**
     * A missing extra or an unknown route string falls back to OverviewDestination; for example,
     * an intent without "start_route" opens the overview.
     */
    fun getStartRouteDestination(): BulkActionsDestination =
        intent.extras?.getString("start_route")?.let { route ->
            when (route) {
                BulkActionsDestination.ExtendDestination.route -> BulkActionsDestination.ExtendDestination
                BulkActionsDestination.AutoExtendEnableDestination.route -> BulkActionsDestination.AutoExtendEnableDestination
                BulkActionsDestination.AutoExtendDisableDestination.route -> BulkActionsDestination.AutoExtendDisableDestination
                BulkActionsDestination.ActivateDestination.route -> BulkActionsDestination.ActivateDestination
                BulkActionsDestination.EndDestination.route -> BulkActionsDestination.EndDestination
                BulkActionsDestination.ListDestination.route -> BulkActionsDestination.ListDestination
                BulkActionsDestination.OverviewDestination.route -> BulkActionsDestination.OverviewDestination
                else -> null
            }
        } ?: BulkActionsDestination.OverviewDestination

    /**
     * Keeps the list type of the current intent and derives the route from the action, so the new
     * screen starts straight on that action.
     */
    fun launchAdAction(targetBulkAdAction: BulkAdAction) {
        val newIntent = IntentFactory.createBulkActionIntent(
            this,
            intent.getStringExtra("my_ad_list_type"),
            mapActionToRoute(targetBulkAdAction),
            targetBulkAdAction.value,
        )
        // With CLEAR_TOP alone, if the target activity is already in the task, the activities
        // above it are finished and, in standard launch mode, that instance is recreated with the
        // new extras.
        newIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(newIntent)
    }

    /**
     * Picks the follow-up offered after an action. For example, Extend leads to AutoExtendEnable,
     * the two auto-extend actions lead to each other, and Activate relaunches Activate. End gives
     * null, so nothing is launched.
     */
    fun handleBulkAdActionNavigation(sourceBulkAdAction: BulkAdAction) {
        val targetBulkAdAction = when (sourceBulkAdAction) {
            BulkAdAction.Extend -> BulkAdAction.AutoExtendEnable
            BulkAdAction.AutoExtendEnable -> BulkAdAction.AutoExtendDisable
            BulkAdAction.AutoExtendDisable -> BulkAdAction.AutoExtendEnable
            BulkAdAction.Activate -> BulkAdAction.Activate
            BulkAdAction.End -> null
        }

        targetBulkAdAction?.let {
            launchAdAction(it)
        }
    }

    /**
     * The view model is told about the click before navigating. The delivery flag is true only
     * when the entry's action is DELIVERY, and the last two route flags are always false here.
     */
    fun openHistoryDetail(
        navController: NavController,
        viewModel: HistoryViewModel,
        entry: BulkActionsHistoryEntry,
    ) {
        viewModel.onHistoryEntryClick(entry)
        val isDelivery = entry.action == BulkActionsHistoryAction.DELIVERY
        navController.navigate(
            BulkActionsDestination.HistoryDestination.createRoute(entry.id, isDelivery, false, false),
        )
    }

    fun openMyAds(context: Context) {
        val newIntent = IntentFactory.createMyAdsIntent(
            context,
            intent.getStringExtra("my_ad_list_type"),
        )
        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the target through
        // onNewIntent instead of recreating it, and finishes the activities above it, including
        // this one.
        newIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(newIntent)
    }

    /**
     * Screen body for a single bulk action; navigation, snackbars and relaunches are done here in
     * response to the view model.
     */
    @Suppress("LongMethod")
    @Composable
    fun BulkAdActionActivityContent(
        context: Context,
        scaffoldState: ScaffoldState,
        navController: NavHostController,
        startRoute: BulkActionsDestination,
        bulkAdAction: BulkAdAction,
        onTitleChange: (String?) -> Unit,
    ) {
        // Scoped to the current LocalViewModelStoreOwner, which inside a NavHost is the back-stack
        // entry, so each action route gets its own instance.
        val viewModel: BulkAdActionViewModel = hiltViewModel()

        // Starts once when this content enters composition and is cancelled when it leaves. Events
        // are handled one at a time, in order.
        LaunchedEffect(Unit) {
            viewModel.events.collect { event ->
                when (event) {
                    is BulkAdActionEvent.Close -> {
                        // Close and NavigateToHistory both open the history route for the same id
                        // and differ only in the second flag (true here, false below). Both pop
                        // everything above the overview while keeping it, so back from history
                        // returns to the overview rather than to the action screen.
                        navController.navigate(
                            BulkActionsDestination.HistoryDestination.createRoute(event.bulkActionId, true, false, false),
                        ) {
                            popUpTo(BulkActionsDestination.OverviewDestination.route) {
                                inclusive = false
                            }
                        }
                    }
                    is BulkAdActionEvent.NavigateToHistory -> {
                        navController.navigate(
                            BulkActionsDestination.HistoryDestination.createRoute(event.bulkActionId, false, false, false),
                        ) {
                            popUpTo(BulkActionsDestination.OverviewDestination.route) {
                                inclusive = false
                            }
                        }
                    }
                    is BulkAdActionEvent.ShowToast -> {
                        // showSnackbar suspends until the snackbar is dismissed, so any later
                        // event waits in the collector until then.
                        scaffoldState.snackbarHostState.showSnackbar(context.getString(event.messageRes))
                    }
                }
            }
        }

        BulkAdActionScreen(
            modifier = Modifier.fillMaxSize(),
            action = bulkAdAction,
            state = viewModel.state.collectAsStateWithLifecycle(AdsLoadState.LoadingState).value,
            uiState = viewModel.uiState.collectAsStateWithLifecycle(BulkAdActionUiState()).value,
            selectedAds = viewModel.selectedAds,
            itemsFlow = viewModel.itemsFlow,
            onTitleChange = onTitleChange,
            onAdSelected = viewModel::selectAd,
            onSubmit = viewModel::submit,
            onGoToInbox = { openMyAds(context) },
            onLaunchAction = ::launchAdAction,
            onExtendAnother = { handleBulkAdActionNavigation(bulkAdAction) },
            onRetry = viewModel::onRetry,
            onTrackEvent = { name, params ->
                viewModel.trackEvent(
                    viewModel.viewModelScope,
                    name,
                    params?.plus(viewModel.trackingParam()) ?: mapOf(viewModel.trackingParam()),
                )
            },
            onBack = viewModel::onBack,
            onAdsVisible = viewModel::onAdsVisible,
            onClose = viewModel::onClose,
        )
    }
}
