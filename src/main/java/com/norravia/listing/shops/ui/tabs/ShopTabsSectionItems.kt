/*
 * Builds a lazy-list item that holds a fixed-height column with a tab row and a horizontal pager
 * for a shop screen. Tab items come from the view model's state flow, and nothing renders until
 * that list is non-empty. One pager state is shared by the tab row, the pager and the event
 * collector, so tab clicks, view-model scroll events and swipes all move the same page. When a
 * page settles, its tab is reported to the caller and to the view model for tracking.
 */
package com.norravia.listing.shops.ui.tabs

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import shopmodel.ShopContactModel
import com.norravia.design.core.compose.getTokens
import com.norravia.design.utils.LifecycleFlowCollector
import com.norravia.listing.shops.ui.ShopUiState
import com.norravia.listing.shops.ui.tabs.adlist.ShopAdListTabContent
import com.norravia.listing.shops.ui.tabs.contact.ShopContactTabContent

import kotlinx.coroutines.launch

/**
 * Draws one tab per item. Selection follows the pager's current page, and a click animates the
 * pager to that tab's index in a coroutine scope tied to this composition.
 */
@Composable
internal fun ShopTabs(pagerState: PagerState, items: List<ShopTabItem>) {
    val scope = rememberCoroutineScope()

    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = getTokens().colors.background
    ) {
        items.forEachIndexed { index, item ->
            BoxWithConstraints {
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    modifier = Modifier.testTag(item.testTag),
                    text = {
                        TabLabel(item)
                    }
                )
            }
        }
    }
}

// Scrolls the pager to the tab requested by the view model's events.
@Composable
private fun CollectUiEvents(
    model: ShopTabsViewModel,
    pagerState: PagerState,
    items: List<ShopTabItem>
) {
    val scope = rememberCoroutineScope()
    LifecycleFlowCollector(model.scrollFlow) { event ->
        when (event) {
            is ShopTabsViewModel.ShopTabsEvent.ScrollToTab -> {
                scope.launch {
                    // The position is looked up in the same items list the pager was built from,
                    // so the event names a tab rather than a page index.
                    val page = items.indexOf(event.tab)
                    pagerState.animateScrollToPage(page)
                }
            }
        }
    }
}
/**
 * Resolves the title from the item's string resource and fits it in at most two lines, cutting
 * longer titles with an ellipsis.
 */
@Composable
private fun BoxWithConstraintsScope.TabLabel(item: ShopTabItem) {
    Text(
        text = stringResource(item.titleRes),
        letterSpacing = 0.5.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}
/**
 * By default the first two slots render the ad list and contact tabs from the shop model. The
 * third slot invokes the view model's optional content, or shows nothing when that is null.
 * Callers can replace any of them.
 */
@Composable
internal fun ShopTabsSection(
    viewModel: ShopTabsViewModel,
    tabsHeight: Dp,
    shopModel: ShopContactModel,
    listState: LazyListState,
    showObservedMessage: (ShopUiState) -> Unit,
    adListContent: @Composable () -> Unit = {
        ShopAdListTabContent(shopModel = shopModel, onUiEvent = showObservedMessage)
    },
    contactContent: @Composable () -> Unit = {
        ShopContactTabContent(model = shopModel)
    },
    adListFallback: @Composable () -> Unit = {
        viewModel.adListTabContent?.invoke()
    },
    onTabSet: (ShopTabItem) -> Unit = { }
) {
    // Keyed on the shop model, so the view model receives the model on first composition and again
    // whenever a different model is passed.
    LaunchedEffect(shopModel) {
        viewModel.updateShopModel(shopModel)
    }

    Column(
        modifier = Modifier
            .height(tabsHeight)
            .testTag("shop_screen_tabs"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val items by viewModel.tabItems.collectAsStateWithLifecycle()
        if (items.isNotEmpty()) {
            // Page index of the view model's initial tab. For example, if that tab is the third
            // item, the pager opens on page 2.
            val initialPage = items.indexOf(viewModel.initialTab)
            val pagerState = rememberPagerState(initialPage = initialPage) { items.size }
            ShopTabs(pagerState, items)
            // Keyed on the settled page, so this runs only once a swipe or animated scroll has
            // finished. Animating from page 0 to page 2 reports only tab 2, not tab 1.
            LaunchedEffect(pagerState.settledPage) {
                val tab = items[pagerState.settledPage]
                onTabSet(tab)
                viewModel.trackTabSelected(tab)
            }
            ShopHorizontalPager(
                pagerState = pagerState,
                listState = listState,
                shopModel = shopModel,
                shopAdListTabContent = adListContent,
                shopContactTabContent = contactContent,
                shopRatingsTabContent = adListFallback,
                items = items
            )

            CollectUiEvents(viewModel, pagerState, items)
        }
    }
}

/**
 * Adds a single item with a fixed key, so its remembered pager state survives list updates. Only
 * onTabSet is forwarded, and the content slots keep their defaults.
 */
internal fun LazyListScope.tabsSectionItems(
    viewModel: ShopTabsViewModel,
    listState: LazyListState,
    tabsHeight: Dp,
    shopModel: ShopContactModel,
    showObservedMessage: (ShopUiState) -> Unit,
    onTabSet: (ShopTabItem) -> Unit
) {
    item(key = "TabsSection") {
        ShopTabsSection(viewModel, tabsHeight, shopModel, listState, showObservedMessage, onTabSet = onTabSet)
    }
}
