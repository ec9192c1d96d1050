/*
 * Draws the business shop page from ShopViewModel's UI state, observed flag and call-button
 * visibility, and turns its share events into an Android share chooser. The Scaffold's top bar
 * shows the shop name once the list has scrolled. The bottom call button passes the loaded model's
 * phone numbers to onPhoneClick. The body switches on the state: a spinner, an error whose retry
 * recreates the activity, or one lazy column of header rows followed by the tabs section. That
 * column's list state is shared by the title rule and the tabs section.
 */
package com.norravia.listing.shops.ui

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.design.components.ProgressIndicator
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.utils.LifecycleFlowCollector
import com.norravia.listing.ScrollableOlxError
import com.norravia.listing.shops.ui.badges.BadgesContent
import com.norravia.listing.shops.ui.badges.ShopBadgesViewModel
import com.norravia.listing.shops.ui.component.ShopAppBar
import com.norravia.listing.shops.ui.rating.RatingContent
import com.norravia.listing.shops.ui.rating.ShopRatingViewModel
import com.norravia.listing.shops.ui.tabs.ShopTabsViewModel
import com.norravia.listing.shops.ui.tabs.tabsSectionItems
import shop.adlist.ui.CallButton
import shop.header.addShopHeaderItems
import ui.error.toOlxError

/**
 * The business shop page (BusinessUserAdsActivity's content). Its body exists only as compiled lambda classes that draw
 * nothing (ShopScreenLambda1-6, ShopScreenContent's restart lambda): written from its caller (onPhoneClick), ShopViewModel
 * (the shop's load state, observe, share, the call button's visibility by tab), the header rows (addShopHeaderItems with the
 * badges and rating slots) and the tabs section (tabsSectionItems, as tall as the screen below the bar).
 */
@Composable
internal fun ShopScreen(
    onPhoneClick: (List<String>) -> Unit,
    viewModel: ShopViewModel = hiltViewModel(),
    tabsViewModel: ShopTabsViewModel = hiltViewModel(),
    badgesViewModel: ShopBadgesViewModel = hiltViewModel(),
    ratingViewModel: ShopRatingViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // The login wall is composed ahead of the theme and the Scaffold, so it is present in every
    // load state.
    viewModel.showFavoritesLoginWall.Content()
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // This is read through a Compose State delegate, not collected from a flow, and it feeds the
    // app bar's observed flag.
    val observed by viewModel.isLoadingState
    val isCallButtonVisible by viewModel.isCallButtonVisibleStateFlow.collectAsStateWithLifecycle()
    val listState = rememberLazyListState()
    // Readers recompose only when this boolean flips, not on every scroll. With first visible
    // index 0 or 1 the title stays hidden, and from index 2 it shows.
    val showTitle by remember { derivedStateOf { listState.firstVisibleItemIndex > 1 } }
    // This is null unless the state is Loaded, so during loading or after an error the title is
    // empty and the call button does nothing.
    val model = (state as? ShopViewModel.UiState.Loaded)?.model

    // Share opens a chooser with the name as subject and chooser title and the url as text.
    // ShowObservedMessage is ignored here.
    LifecycleFlowCollector(viewModel.events) { action ->
        when (action) {
            is ShopViewModel.ViewAction.Share -> context.startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, action.name)
                        .putExtra(Intent.EXTRA_TEXT, action.url),
                    action.name,
                )
            )
            is ShopViewModel.ViewAction.ShowObservedMessage -> Unit
        }
    }

    OlxTheme {
        // Back finishes the hosting Activity and the error retry recreates it. Both do nothing
        // when the context is not an Activity.
        Scaffold(
            modifier = Modifier.testTag("shop_screen"),
            topBar = {
                ShopAppBar(
                    title = model?.name.orEmpty(),
                    showTitle = showTitle,
                    observed = observed,
                    onNavigateBack = { (context as? Activity)?.finish() },
                    onObserveClick = viewModel::observeAction,
                    onShareClick = viewModel::shareAction,
                )
            },
            bottomBar = {
                CallButton(visible = isCallButtonVisible, onClick = { model?.let { onPhoneClick(it.phoneNumbers) } })
            },
        ) { padding ->
            when (val current = state) {
                is ShopViewModel.UiState.Loading -> ProgressIndicator(modifier = Modifier.padding(padding))
                is ShopViewModel.UiState.Error -> ScrollableOlxError(
                    error = current.throwable.toOlxError { (context as? Activity)?.recreate() },
                    modifier = Modifier.padding(padding),
                )
                is ShopViewModel.UiState.Loaded -> BoxWithConstraints(Modifier.fillMaxSize().padding(padding)) {
                    // This is the body's height after the scaffold padding, taken outside the list
                    // because the column's items get unbounded height. It gives the tabs section a
                    // fixed size.
                    val tabsHeight = maxHeight
                    // This uses the same listState that showTitle reads, so the header rows count
                    // toward its index.
                    LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                        // The header rows come first, and the score slot is left empty.
                        addShopHeaderItems(
                            model = current.model,
                            badgesContent = { BadgesContent(badgesViewModel) },
                            ratingContent = { RatingContent(ratingViewModel) },
                            scoreContent = {},
                        )
                        // The tabs section shares listState. Tab picks go to viewModel.selectTab
                        // and observed-message requests go to viewModel.showObservedMessage.
                        tabsSectionItems(
                            viewModel = tabsViewModel,
                            listState = listState,
                            tabsHeight = tabsHeight,
                            shopModel = current.model,
                            showObservedMessage = viewModel::showObservedMessage,
                            onTabSet = viewModel::selectTab,
                        )
                    }
                }
            }
        }
    }
}
