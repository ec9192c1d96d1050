/*
 * Builds a two-page favourites screen: a scaffold with a title bar, a tab row and a horizontal
 * pager that shows caller-supplied ad or saved-search content. One PagerState is shared by the
 * tabs, the pager and the top bar. Tapping a tab animates the pager, and swiping the pager moves
 * the tab selection and decides whether the view-type button appears. Counts given by the caller
 * are shown in the tab labels against fixed maxima. Page changes can be passed back to the caller
 * through a collected snapshot flow.
 */
package com.norravia.listing.favorites.compose.favorites

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.toTextStyle
import com.norravia.listing.ListItemType
import com.norravia.listing.ui.ViewTypeDropdownMenu
import com.norravia.listing.ui.defaultItem
import com.norravia.listing.ui.dropdownItems

import resources.StringResources

import kotlinx.coroutines.launch

/**
 * One tab tied to page pos. When selection is above zero, its label is txt plus "
 * (selection/max)", so selection 3 and max 150 gives txt + " (3/150)". When selection is zero or
 * negative, the label is txt alone. The label is bold only while this tab's page is current.
 */
@Composable
private fun FavoritesPagerTab(
    pagerState: PagerState,
    txt: String,
    selection: Int,
    max: Int,
    pos: Int
) {
    // The scope is tied to this composition, so an animated scroll started by a click is cancelled
    // if the tab leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // This is worked out from the pager rather than from click state, so a swipe changes the
    // selection and the bold text just as a click does.
    val selected = pagerState.currentPage == pos
    Tab(
        selected = selected,
        onClick = {
            coroutineScope.launch { pagerState.animateScrollToPage(pos) }
    }, text = {
        val countText = if (selection > 0) " ($selection/$max)" else ""
        Text(
            text = txt + countText,
            style = OlxTypography.default().copy(fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal),
        )
    })
}

/**
 * Two tabs whose pos values 0 and 1 must match the page indices that FavoritesTabScreen's pager
 * maps to ad and saved-search content. The maxima 150 and 50 are fixed here and do not depend on
 * the counts passed in.
 */
@Composable
private fun FavoritesTabIndicator(
    pagerState: PagerState,
    count: Int = 0,
    savedSearchCount: Int = 0
) {
    // Following currentPage keeps the row's indicator in step with swipes as well as tab clicks.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        backgroundColor = getTokens().background.Primary_Div_Tab_Background_Palette_2_FFFFFF
    ) {
        FavoritesPagerTab(
            pagerState = pagerState,
            txt = stringResource(id = StringResources.obs_ads),
            selection = count,
            max = 150,
            pos = 0
        )
        FavoritesPagerTab(
            pagerState = pagerState,
            txt = stringResource(id = StringResources.obs_searches),
            selection = savedSearchCount,
            max = 50,
            pos = 1
        )
    }
}

/**
 * Header with the favourites title and, when showViewTypeButton is true, the view-type menu button
 * pushed to the far end.
 */
@Composable
private fun FavoritesTopBar(
    showViewTypeButton: Boolean = true,
    defaultViewType: ListItemType,
    onItemSelected: (type: ListItemType) -> Unit = {}
) {
    Surface() {
        Row(
            modifier = Modifier
                .height(90.dp)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = StringResources.menu_favourites),
                modifier = Modifier.align(Alignment.CenterVertically),
                style = HeadingStyles.Heading2.toTextStyle()
            )
            // The weighted spacer takes up all the free width, so the button sits at the right
            // edge even when it is the only other child.
            Spacer(Modifier.weight(1f))
            if (showViewTypeButton) {
                ViewTypeButton(modifier =  Modifier.align(Alignment.CenterVertically), defaultViewType = defaultViewType, onItemSelected = onItemSelected)
            }
        }
    }
}

/**
 * The icon and content description come from the dropdownItems entry for defaultViewType. If no
 * entry exists, defaultItem is used. Clicking sets the shared expanded flag to true. The
 * MutableState object itself is handed to ViewTypeDropdownMenu, so the menu can read the flag and
 * clear it.
 */
@Composable
private fun ViewTypeButton(
    modifier: Modifier = Modifier,
    defaultViewType: ListItemType,
    onItemSelected: (type: ListItemType) -> Unit = {}
) {
    val expandMenu = remember { mutableStateOf(false) }
    // Destructuring keeps the second and third components as icon and title and discards the
    // first.
    val (_, icon, title) = dropdownItems.getOrDefault(defaultViewType, defaultItem)

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        IconButton(onClick = { expandMenu.value = true }) {
            Icon(
                imageVector = ImageVector.vectorResource(icon),
                contentDescription = stringResource(id = title),
                modifier = Modifier.size(20.dp)
            )
        }
        ViewTypeDropdownMenu(
            expanded = expandMenu,
            offset = DpOffset(8.dp, 2.dp),
            type = defaultViewType,
            onItemSelected = onItemSelected
        )
    }
}

/**
 * Public entry point. The default pager state has 2 pages, which matches the two tabs and the two
 * content slots below.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FavoritesTabScreen(
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    pagerState: PagerState = rememberPagerState(pageCount = { 2 }),
    adCount: Int = 0,
    savedSearchCount: Int = 0,
    defaultViewType: ListItemType = ListItemType.Compact,
    adContent: @Composable () -> Unit = {},
    savedSearchContent: @Composable () -> Unit = {},
    onPageChange: ((Int) -> Unit)? = null,
    onItemSelected: (type: ListItemType) -> Unit = {},
    isTopBarNeeded: Boolean = false
) {
    // The top bar reads pagerState.currentPage. The view-type button shows only when
    // isTopBarNeeded is false and the first page is current, so it hides while saved searches are
    // showing.
    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            FavoritesTopBar(
                showViewTypeButton = isTopBarNeeded.not() && pagerState.currentPage == 0,
                defaultViewType = defaultViewType,
                onItemSelected = onItemSelected
            )
        },
        backgroundColor = getTokens().background.Primary_Background_Palette_2_FAFAFA
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            FavoritesTabIndicator(pagerState, adCount, savedSearchCount)
            // Only pages 0 and 1 have content. If a caller's pagerState reports more pages, the
            // extra pages render empty.
            HorizontalPager(state = pagerState) { page ->
                when (page) {
                    0 -> adContent()
                    1 -> savedSearchContent()
                    else -> {}
                }
            }
            // The effect is composed only when a callback is supplied, and it restarts if a
            // different pagerState instance is passed.
            onPageChange?.let { callback ->
                // Reports every change of the current page to the caller
                LaunchedEffect(pagerState) {
                    // snapshotFlow emits the page current at launch and then each new distinct
                    // value. The callback therefore also receives the starting page, and it is not
                    // called again for the same page.
                    snapshotFlow { pagerState.currentPage }.collect { page -> callback(page) }
                }
            }
        }
    }
}
