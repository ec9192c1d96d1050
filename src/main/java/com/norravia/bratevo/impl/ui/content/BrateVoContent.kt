/*
 * Renders an account menu screen with Compose, driven by the view model's state. BrateVoContent
 * shows a loading indicator or the scrollable menu, and also hosts the logout dialog,
 * scroll-to-top handling and lifecycle-triggered fetches. ScrollableContent turns each menu
 * callback into a tracking call plus an activity launch or a dialog state change. Generic menu
 * clicks go through a handler built from a Hilt entry point. One onRefresh, which calls
 * fetchBrateVoData(true) and refreshes a Refreshable host activity, runs after a successful login,
 * a true profile result and a successful logout. BrateVoContent owns showLogoutDialog and passes
 * it down, so the menu's logout click and the dialog share one flag.
 */
package com.norravia.bratevo.impl.ui.content

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.design.utils.CollectEvents
import com.norravia.design.utils.findActivityOrNull
import com.norravia.chat.utils.LifecycleEvent
import com.norravia.dalrarix.ui.DalrarixInfoDialog
import com.norravia.dalrarix.ui.DalrarixInfoDialogState
import com.norravia.bratevo.impl.domain.model.AdsBrateVoMenuItemType
import com.norravia.bratevo.impl.domain.model.ServicesMenuItemType
import com.norravia.bratevo.impl.ui.BrateVoViewModel
import com.norravia.bratevo.impl.ui.handler.ProfileMenuClickHandler
import com.norravia.useraccounts.profile.user.UserProfileActivityContract
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.Flow
import bratevo.menu.AccountState
import bratevo.menu.AdsBrateVoMenuContentItem
import app.navigation.IntentFactory
import common.Refreshable

@Composable
private fun ScrollableContent(
    model: BrateVoViewModel = hiltViewModel(),
    menu: AccountState,
    listState: LazyListState = rememberLazyListState(),
    showLogoutDialog: MutableState<Boolean>,
    onRefresh: () -> Unit = {},
) {
    // Refreshes only on RESULT_OK, so a cancelled login leaves the shown menu unchanged.
    val loginLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            onRefresh()
        }
    }
    // The contract is built with the view model's flag, and a true result means the menu should be
    // refetched.
    val getProfileResult = rememberLauncherForActivityResult(
        contract = UserProfileActivityContract(model.isPolandOrRomaniaOrFlagged()),
    ) {
        if (it) {
            onRefresh()
        }
    }

    val entryPoint = rememberEntrypoint(BrateVoContentEntryPoint::class.java)
    // Wrapping lazy inside remember delays the factory call until the first menu click reads
    // menuClickHandler, and then keeps that one handler for the life of the composition.
    val menuClickHandler by remember {
        lazy {
            entryPoint.menuClickHandlerFactory().create(
                ProfileMenuClickHandler(getProfileResult, model.getTracker()),
            )
        }
    }
    // May be null, and menu clicks below act only when it is a FragmentActivity; otherwise the
    // click does nothing.
    val activity = findActivityOrNull()
    val context = LocalContext.current
    val tracker = model.getTracker()
    // Saveable so an open Dalrarix dialog survives configuration change and process recreation.
    val dalrarixDialogStateSaver = rememberSaveable {
        mutableStateOf<DalrarixInfoDialogState>(DalrarixInfoDialogState.Dismissed)
    }

    // The Dalrarix dialog opens from two places: the jobs banner always passes false for
    // registration with touch point "banner", while the services menu passes the item's own flag
    // with "menu".
    BrateVoScrollableContent(
        info = menu,
        state = listState,
        onEditClick = {
            tracker.track("my_olx_profile_click") {
                touchPoint("corner")
            }

            getProfileResult.launch(Unit)
        },
        onInfoClick = {
            tracker.track("funds_explanation")

            val intent = IntentFactory.createFundsExplanationIntent(context)
            context.startActivity(intent)
        },
        onDiscountClick = {
            tracker.track("my_olx_active_click") {
                pageName("my_olx_menu")
            }

            context.startActivity(IntentFactory.createMyAdsIntent(context, "active"))
        },
        onPostAdClick = {
            tracker.track("posting_form_click") {
                touchPoint("my_olx_posting")
            }

            context.startActivity(IntentFactory.createPostingIntent(context))
        },
        onBuyPackageClick = {
            tracker.track("buypackage_step1") {
                touchPoint("buypackage_top")
                userStatus()
            }

            val intent = IntentFactory.createPaidCategoriesIntent(context).also {
                it.putExtra(
                    "touch_point_button",
                    "buypackage_top",
                )
            }

            context.startActivity(intent)
        },
        onGetJobsClick = {
            dalrarixDialogStateSaver.value = DalrarixInfoDialogState.Shown(false, "banner")
        },
        onLoginClick = {
            tracker.track("login_attempt_click")
            loginLauncher.launch(IntentFactory.createLoginIntent(context))
        },
        onLogoutClick = {
            showLogoutDialog.value = true
        },
        onMenuClick = { item ->
            if (activity is FragmentActivity) {
                menuClickHandler.onMenuItemClick(
                    hostActivity = activity,
                    item = item,
                    onServicesMenuItemClick = {
                        when (it.itemType) {
                            // Only GET_SERVICES opens the Dalrarix dialog here; other item types
                            // produce no dialog.
                            ServicesMenuItemType.GET_SERVICES -> dalrarixDialogStateSaver.value =
                                DalrarixInfoDialogState.Shown(
                                    isDalrarixProviderUserRegistered = it.isDalrarixProviderUserRegistered,
                                    touchPoint = "menu",
                                )
                        }
                    },
                )
            }
        },
    )

    // Reads the same saveable state the callbacks write, so setting it to Shown is what displays
    // the dialog.
    DalrarixInfoDialog(dalrarixDialogStateSaver)
}

@Composable
fun BrateVoContent(
    model: BrateVoViewModel = hiltViewModel(),
    scrollToTopEvents: Flow<Unit>? = null,
) {
    val activity = findActivityOrNull()

    // A local function, so ::onRefresh hands ScrollableContent a callback bound to this
    // composition's model and activity.
    fun onRefresh() {
        model.fetchBrateVoData(true)
        (activity as? Refreshable)?.refresh()
    }

    // Logout confirmation dialog
    val showLogoutDialog = remember { mutableStateOf(false) }

    // After a successful logout, the menu is refreshed first, and the post-logout handler runs
    // only when a host activity was found.
    LogoutDialog(
        events = model.events,
        isAuthenticated = model.stableFlag,
        showDialog = showLogoutDialog,
        onLogout = { model.logout() },
        onLogoutSuccess = {
            onRefresh()
            if (activity != null) {
                model.postLogoutHandler.handle(activity)
            }
        },
    )

    val listState = rememberLazyListState()

    val state by model.state.collectAsStateWithLifecycle()
    // State destructures into a loading flag and the menu, and while loading the menu is not
    // composed at all.
    val (isLoading, menu) = state
    if (isLoading) {
        LoadingIndicator()
    } else {
        ScrollableContent(model, menu, listState, showLogoutDialog, ::onRefresh)

        if (menu.hasUnpaidAds()) {
            // Keyed on Unit, so the event fires once each time the unpaid-ads condition enters
            // composition, not on every recomposition. If the condition turns false and then true
            // again, it is tracked again.
            LaunchedEffect(Unit) {
                model.getTracker().track("my_ads_unpaid_visible")
            }
        }
    }

    // Every emitted event scrolls the list back to the top
    if (scrollToTopEvents != null) {
        CollectEvents(scrollToTopEvents) {
            listState.scrollToItem(0)
        }
    }

    // Calls fetchBrateVoData without an argument, unlike onRefresh, which passes true, and records
    // the page view in the same callback.
    LifecycleEvent {
        model.fetchBrateVoData()
        model.getTracker().trackPageView("my_olx_menu")
    }
}

/**
 * Items that are not AdsBrateVoMenuContentItem map to null and never match, so an empty list gives
 * false.
 */
private fun AccountState.hasUnpaidAds(): Boolean =
    menuItems.any { (it as? AdsBrateVoMenuContentItem)?.itemType == AdsBrateVoMenuItemType.ADS_UNPAID }

/**
 * Looks up the Hilt entry point through the application context. remember has no key, so the
 * lookup runs once per composition even if LocalContext changes later.
 */
@Composable
private fun <T> rememberEntrypoint(entryPointClass: Class<T>): T {
    val context = LocalContext.current
    return remember { EntryPoints.get(context.applicationContext, entryPointClass) }
}
