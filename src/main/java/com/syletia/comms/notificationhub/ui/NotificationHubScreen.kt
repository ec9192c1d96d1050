/*
 * Builds the notification hub screen, with a modal bottom sheet wrapped around a scaffold whose
 * top bar and content read from NotificationHubScreenViewModel. The content collects paged
 * notifications, shows filters when the filter state says they are visible, and sends list
 * callbacks to the view model. Asking for details calls onItemDismissed and then opens the sheet,
 * which renders state.notificationDetails when it is set. A back press closes a visible sheet
 * first, and each pending screen event goes to the view model once, with OpenDeepLink also
 * starting an activity.
 */
package com.syletia.comms.notificationhub.ui

import android.content.Intent
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.syletia.comms.notificationhub.NotificationHubStrings
import com.syletia.comms.notificationhub.ui.details.NotificationDetailsBottomSheetContent
import com.syletia.comms.notificationhub.ui.common.NotificationHubTopAppBar
import com.syletia.comms.notificationhub.ui.filters.NotificationsFilters
import com.syletia.comms.notificationhub.ui.list.NotificationItemState
import com.syletia.comms.notificationhub.ui.list.NotificationsList
import kotlinx.coroutines.launch
import localization.LocalizedResources

/**
 * openDeepLinkIntent turns a deeplink string into the Intent that gets started, and
 * onBackPressedDispatcher is passed only to the top bar. The view model defaults to the one scoped
 * to the current ViewModelStoreOwner, so it outlives recomposition.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun NotificationHubScreen(
    openDeepLinkIntent: (String) -> Intent,
    onBackPressedDispatcher: OnBackPressedDispatcher?,
    onCloseApp: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: NotificationHubScreenViewModel = viewModel(),
) {
    val context = LocalContext.current

    val localizedResources = viewModel.localizedResources

    val coroutineScope = rememberCoroutineScope()

    // Rejecting HalfExpanded means a swipe can never leave the sheet half open. It can only be
    // hidden or fully shown.
    val bottomSheetState =
        rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        )

    val sheetShape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
    val scrimColor = Color.Black.copy(alpha = 0.75f)

    ModalBottomSheetLayout(
        sheetState = bottomSheetState,
        sheetShape = sheetShape,
        scrimColor = scrimColor,
        sheetContent = {
            Box(modifier = Modifier.defaultMinSize(minHeight = 1.dp)) {
                viewModel.state.notificationDetails?.let { notificationDetails ->
                    NotificationDetailsBottomSheetContent(
                        notification = notificationDetails,
                        onCloseClick = {
                            coroutineScope.launch {
                                // hide() suspends while it animates, so it runs in the scope
                                // remembered with this composition rather than in the click
                                // callback itself.
                                bottomSheetState.hide()
                            }
                        },
                        localizedResources = localizedResources,
                        modifier = modifier.navigationBarsPadding(),
                    )
                }
            }
        }
    ) {
        val scaffoldState = rememberScaffoldState()
        // With enterAlways, the top bar collapses as the list scrolls down and comes back on any
        // upward scroll. The nestedScroll modifier below supplies the scroll deltas that drive it.
        val scrollBehavior: TopAppBarScrollBehavior =
            TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
        Scaffold(
            modifier = modifier
                .fillMaxSize()
                .nestedScroll(scrollBehavior.nestedScrollConnection)
                .statusBarsPadding()
                .navigationBarsPadding(),
            scaffoldState = scaffoldState,
            topBar = {
                NotificationHubTopAppBar(
                    text = localizedResources.getString(context, NotificationHubStrings.notification_hub_title),
                    navigationIconContentDescription = localizedResources.getString(context, NotificationHubStrings.notification_hub_navigate_up),
                    scrollBehavior = scrollBehavior,
                    onBackPressedDispatcher = onBackPressedDispatcher,
                )
            },
        ) { innerPadding: PaddingValues ->
            NotificationHubScreenContent(
                viewModel = viewModel,
                onShowNotificationDetails = { notificationItemState ->
                    viewModel.onItemDismissed(notificationItemState)
                    coroutineScope.launch {
                        // onItemDismissed has already run synchronously before this coroutine
                        // starts, so the view model can set the details before the sheet animates
                        // in.
                        bottomSheetState.show()
                    }
                },
                onCloseApp = onCloseApp,
                localizedResources = localizedResources,
                modifier = Modifier.padding(innerPadding),
            )
        }
    }
    // The handler is enabled only while the sheet is visible, so a back press closes the sheet
    // instead of leaving the screen. Once the sheet is hidden, back presses reach the other
    // registered callbacks.
    BackHandler(enabled = bottomSheetState.isVisible) {
        coroutineScope.launch {
            bottomSheetState.hide()
        }
    }
    viewModel.state.event?.let { event ->
        LaunchedEffect(event) {
            viewModel.onEvent(event)
            if (event is NotificationHubScreenState.ScreenEvent.OpenDeepLink) {
                // The view model sees the event before the activity is started, and only
                // OpenDeepLink leads to startActivity.
                context.startActivity(openDeepLinkIntent(event.deeplink))
            }
        }
    }
}

/**
 * Lays out the optional filter row above the paged list, and wires each list gesture to a view
 * model method or to the callbacks passed in.
 */
@Composable
private fun NotificationHubScreenContent(
    viewModel: NotificationHubScreenViewModel,
    onShowNotificationDetails: (NotificationItemState) -> Unit,
    onCloseApp: () -> Unit,
    localizedResources: LocalizedResources,
    modifier: Modifier = Modifier,
) {
    // Collects the view model's paging flow into items the list can read lazily, and each new page
    // triggers recomposition.
    val notificationItems = viewModel.notifications.collectAsLazyPagingItems()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (viewModel.state.filtersState.visible) {
            NotificationsFilters(viewModel.state.filtersState, onFilterClick = { filter ->
                // Reload the list only when a different filter is picked
                if (viewModel.state.filtersState.selectedFilter != filter) {
                    viewModel.applyFilter(filter)
                    // applyFilter runs before refresh, so the reload starts from the first page
                    // after the filter has changed.
                    notificationItems.refresh()
                }
            })
        }
        // Long click expands an item and dismissing its menu collapses it, both through the view
        // model. Showing details goes through the parent callback because only the parent owns the
        // sheet state.
        NotificationsList(
            notificationItems = notificationItems,
            emptyState = viewModel.state.emptyState,
            onNotificationClick = viewModel::onItemClick,
            onNotificationLongClick = viewModel::expandItem,
            onShowNotificationDetails = onShowNotificationDetails,
            onMarkNotificationAsRead = viewModel::toggleItemRead,
            onDismissNotificationMenu = viewModel::collapseItem,
            onCloseApp = onCloseApp,
            localizedResources = localizedResources,
        )
    }
}
