/*
 * Renders the favourites area as a two-page pager, either as login walls or as the live
 * observed-ads and saved-searches pages. FavoritesTabContent collects a boolean flow from its view
 * model and picks FavoritesTabsWithLoginWall when the value is true, otherwise FavoritesTabs. Both
 * branches report page changes to the same tracking callback. FavoritesTabs shares one
 * ObservedAdsViewModel across the ads page, the view-type selector and a disposable effect that
 * refreshes ad ids on entry and resets impression tracking on exit. An activity intent extra can
 * move the pager to a given page when the screen resumes.
 */
package com.norravia.listing.favorites.compose.favorites

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.launch
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.drawable.DrawableIds
import com.norravia.design.utils.findActivity
import com.norravia.auth.ui.AccountResultContract

import com.norravia.common.data.openapi.Ad
import com.norravia.listing.ListItemType
import com.norravia.listing.favorites.compose.SavedAdsListContent
import com.norravia.listing.favorites.compose.SavedSearchesContent
import com.norravia.listing.favorites.search.ObservedAdsViewModel
import com.norravia.listing.favorites.search.ElviRioViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Callback target for the view-type selector in FavoritesTabs; the chosen type is passed to the
 * model unchanged.
 */
fun onViewTypeChanged(model: ObservedAdsViewModel, selectedViewType: ListItemType) {
    model.setViewType(selectedViewType)
}

/**
 * Body of the DisposableEffect in FavoritesTabs: ad ids are refreshed as soon as the tabs enter
 * composition, and the returned result resets impression tracking when they leave it.
 */
fun observeAdsLifecycle(model: ObservedAdsViewModel, scope: DisposableEffectScope): DisposableEffectResult {
    model.refreshAdIds()
    return object : DisposableEffectResult {
        override fun dispose() {
            model.resetImpressionTracking()
        }
    }
}

/**
 * Shown instead of the real tabs; both pages hold the same login prompt, so either one starts the
 * account flow.
 */
@Composable
private fun FavoritesTabsWithLoginWall(
    onLoggedIn: () -> Unit,
    onLoginClick: () -> Unit,
    onPageChange: (Int) -> Unit,
) {
    val loginLauncher = rememberLauncherForActivityResult(AccountResultContract) { loggedIn ->
        onLoggedIn()
    }
    // Tracking runs before the launch, so a click is recorded even if the account screen is never
    // completed.
    val onLogin: () -> Unit = {
        onLoginClick()
        loginLauncher.launch()
    }
    // The pager has a fixed two pages, matching ads and saved searches; no counts or view type are
    // passed here.
    FavoritesTabScreen(
        modifier = Modifier.safeDrawingPadding(),
        scaffoldState = rememberScaffoldState(),
        pagerState = rememberPagerState(pageCount = { 2 }),
        adContent = {
            FavoritesLoginWallBox {
                loginWall(testTagId = "my_observed_ads_login", onLoginClicked = onLogin, isLoading = false)
            }
        },
        savedSearchContent = {
            FavoritesLoginWallBox {
                // Same wall as the ads page but with its own test tag and the empty-search icon.
                loginWall(
                    testTagId = "my_observed_searches_login",
                    onLoginClicked = onLogin,
                    isLoading = false,
                    noListingsIcon = DrawableIds.olx_ic_empty_search_list,
                )
            }
        },
        onPageChange = onPageChange,
        isTopBarNeeded = true,
    )
}

/**
 * Fills the page and centres its content, so the login prompt sits in the middle of each pager
 * page.
 */
@Composable
private fun FavoritesLoginWallBox(content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        content()
    }
}

/**
 * The view model defaults to a Hilt-provided instance and the three other parameters default to
 * no-ops or null, so callers may omit them. refreshEvents is only forwarded to the logged-in tabs.
 */
@Composable
fun FavoritesTabContent(
    savedSearchContent: (String, Int?) -> Unit = { _, _ -> },
    adContent: (Ad, String) -> Unit = { _, _ -> },
    refreshEvents: Flow<Unit>? = null,
    model: FavoritesTabContentViewModel = hiltViewModel(),
) {
    LifecycleEventEffect(event = Lifecycle.Event.ON_START) {
        model.onStart()
    }
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED; a true
    // value selects the login wall, false the real tabs.
    val showLoginWall = model.loggedInFlow().collectAsStateWithLifecycle()
    if (showLoginWall.value) {
        FavoritesTabsWithLoginWall(
            onLoggedIn = model::onLoggedIn,
            onLoginClick = model::trackLoginClick,
            onPageChange = model::trackPageChange,
        )
    } else {
        FavoritesTabs(
            refreshEvents = refreshEvents,
            adContent = adContent,
            savedSearchContent = savedSearchContent,
            onPageChange = model::trackPageChange,
        )
    }
}

@Composable
private fun FavoritesTabs(
    refreshEvents: Flow<Unit>?,
    adContent: (Ad, String) -> Unit,
    savedSearchContent: (String, Int?) -> Unit,
    onPageChange: (Int) -> Unit,
) {
    // hiltViewModel scopes both view models to the current ViewModelStoreOwner, so the ads page,
    // the view-type selector and the disposable effect below share these instances.
    val model = hiltViewModel<ObservedAdsViewModel>()
    val model2 = hiltViewModel<ElviRioViewModel>()
    val count = model.observedAdsCount.collectAsStateWithLifecycle()
    val searchCount = model2.searches.collectAsStateWithLifecycle()
    val selectedViewType = model.storeFlow.collectAsStateWithLifecycle()
    // This pager and scaffold state is separate from the login-wall version; switching between the
    // two branches creates fresh state, so the page position starts at 0 again.
    val pagerState = rememberPagerState(pageCount = { 2 })
    val scaffoldState = rememberScaffoldState()
    // The main screen's favourites intents (IntentFactory) choose the sub-tab with "selected_tab":
    // "ads" is page 0, "searches" page 1. Read once, so a later return keeps the page shown.
    val activity = LocalContext.current.findActivity()
    val scope = rememberCoroutineScope()
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // Example: the extra "searches" gives page 1; a missing extra, a null activity or any
        // other string gives null, and the pager is left where it is.
        val page = when (activity?.intent?.getStringExtra("selected_tab")) { "ads" -> 0; "searches" -> 1; else -> null }
        if (page != null) {
            activity?.intent?.removeExtra("selected_tab")
            // scrollToPage suspends, so it runs in the composition's coroutine scope rather than
            // inside the effect callback; it jumps without animation.
            scope.launch { pagerState.scrollToPage(page) }
        }
    }
    // The onItemSelected lambda is remembered per model, so its identity stays stable across
    // recompositions caused by the count and view-type states.
    FavoritesTabScreen(
        modifier = Modifier.safeDrawingPadding(),
        scaffoldState = scaffoldState,
        pagerState = pagerState,
        adCount = count.value,
        savedSearchCount = searchCount.value,
        defaultViewType = selectedViewType.value,
        adContent = {
            // Refresh events reach each tab only while its page is the current one.
            val scopedEvents = remember(pagerState) {
                // The predicate reads currentPage when each event arrives, not when the flow is
                // built. Because remember is keyed on pagerState, the filtered flow is built once
                // per pager.
                refreshEvents?.filter { pagerState.currentPage == 0 }
            }
            SavedAdsListContent(
                observedAdsViewModel = model,
                onNavigateToEmployerScreen = { _, _ -> },
            )
        },
        savedSearchContent = {
            val scopedEvents = remember(pagerState) {
                refreshEvents?.filter { pagerState.currentPage == 1 }
            }
            SavedSearchesContent(
                model = model2,
                scaffoldState = scaffoldState,
                onSelectionChange = savedSearchContent,
            )
        },
        onPageChange = onPageChange,
        onItemSelected = remember(model) {
            { type -> onViewTypeChanged(model, type) }
        },
    )
    // The Unit key runs the effect once per entry into composition, not on recomposition.
    DisposableEffect(Unit) {
        observeAdsLifecycle(model, this)
    }
}
